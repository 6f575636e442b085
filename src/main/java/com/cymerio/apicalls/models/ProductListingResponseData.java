/*
 * Response body for a product listing page. It carries the page of products, three product counts,
 * filters and sort options, paging, banners and inserts, several informational blocks, and an
 * optional redirect action. Small nested holders describe which kind of listing was returned:
 * vendor, global, campaign-brand, or search. Most of them carry a "gtm_url".
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class ProductListingResponseData {

    @SerializedName("products")
    public ArrayList<Product> products;

    @SerializedName("top_banner")
    public TopHeader topHeader;

    @SerializedName("fhBanners")
    public FhBannerCollection fhBanners;

    /**
     * Three separate counts taken directly from the response.
     */
    @SerializedName("total_products")
    public int totalProducts;

    @SerializedName("filtered_products")
    public int filteredProducts;

    @SerializedName("total_filtered_products")
    public int totalFilteredProducts;

    /**
     * A LinkedHashMap keeps filters in the order Gson reads them from the JSON object. A separate
     * "filter_order" list is also provided.
     */
    @SerializedName("filters")
    @Nullable
    public LinkedHashMap<String, ProductFilter> filters;

    @SerializedName("filter_order")
    public ArrayList<String> filterOrder;

    @SerializedName("sortings")
    public ArrayList<Sort> sortings;

    /**
     * The page index and page size are primitive ints, so absent keys read as 0.
     */
    @SerializedName("page")
    public int page;

    @SerializedName("page_view_size")
    public int pageViewSize;

    @SerializedName("fallback")
    public int fallback;

    @SerializedName("indexable")
    public int indexable;

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("inserts")
    public Inserts inserts;

    @SerializedName("dsa_listing")
    public DsaInfo dsaInfoListing;

    @SerializedName("dsa_sorting")
    @Nullable
    public DsaInfo dsaInfoSorting;

    @SerializedName("dsa_card")
    @Nullable
    public DsaInfo dsaInfoCard;

    /**
     * Deserialized into a banner item type nested two levels inside War3ContentBannerWidget.
     */
    @SerializedName("card")
    public War3ContentBannerWidget.War3ContentBannerWidgetContent.War3ContentBannerItem contentBannerItem;

    @SerializedName("vendor_listing")
    @Nullable
    public VendorListing vendorListing;

    @SerializedName("global_listing")
    @Nullable
    public GlobalListing globalListing;

    @SerializedName("mse")
    @Nullable
    public MseListing mseListing;

    @SerializedName("search_listing")
    @Nullable
    public SearchListing searchListing;

    /**
     * Nullable, so most listings arrive with null here.
     */
    @SerializedName("redirect_action")
    @Nullable
    public War3Action redirectAction;


    /**
     * Listing context when the results belong to a vendor.
     */
    public static class VendorListing {
        @SerializedName("vendor_info")
        @Nullable
        public VendorInfo vendorInfo;

        @SerializedName("gtm_url")
        @Nullable
        public String gtmUrl;

    }

    /**
     * The campaign id is a boxed Long, so it is null when the key is missing. The remaining fields
     * are strings, including the discount and the days left.
     */
    public static class CampaignListing {

        @SerializedName("campaign_id")
        public Long campaignId;

        @SerializedName("campaign_brand")
        public String campaignBrand;

        @SerializedName("campaign_days_left")
        public String campaignDaysLeft;

        @SerializedName("campaign_short_description")
        public String campaignShortDescription;

        @SerializedName("campaign_discount")
        public String campaignDiscount;

        @SerializedName("gtm_url")
        public String gtmUrl;
    }

    /**
     * Carries the classification and subclassification names as plain strings.
     */
    public static class GlobalListing {

        @SerializedName("classification_name")
        public String classificationName;

        @SerializedName("subclassification_name")
        public String subclassificationName;

        @SerializedName("gtm_url")
        public String gtmUrl;
    }

    /**
     * Bound from the "mse" key. It shares the campaign fields with CampaignListing and adds
     * "mse_slug".
     */
    public static class MseListing {
        @SerializedName("campaign_brand")
        public String campaignBrand;

        @SerializedName("campaign_days_left")
        public String campaignDaysLeft;

        @SerializedName("campaign_short_description")
        public String campaignShortDescription;

        @SerializedName("gtm_url")
        public String gtmUrl;

        @SerializedName("mse_slug")
        public String mseSlug;
    }

    /**
     * Keeps the query text the search listing was produced for.
     */
    public static class SearchListing {
        @SerializedName("search_query")
        public String searchQuery;

        @SerializedName("gtm_url")
        public String gtmUrl;

    }

}
