/*
 * Gson model for a single product on its details page. It holds pricing, stock, media, child
 * variants, benefit blocks, seller and shop info, and extra pages. Several fields share JSON keys
 * with Product. Some are typed differently here; for example "has_vrs" is a primitive int, so a
 * missing key becomes 0 rather than null.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ProductDetails {

    @SerializedName("product_id")
    public long productId;

    @SerializedName("sku")
    public String sku;

    /**
     * Read from its own "sku_variant" key, separate from "sku".
     */
    @SerializedName("sku_variant")
    public String skuVariant;

    @SerializedName("product_name")
    public String productName;

    @SerializedName("product_stamps")
    public String productStamps;

    @SerializedName("has_vrs")
    public int hasVrs;

    @SerializedName("classification_id")
    public String classificationId;

    @SerializedName("classification")
    public String classification;

    @SerializedName("sub_classification_id")
    public String subClassificationId;

    @SerializedName("sub_classification")
    public String subClassification;

    @SerializedName("sub_classification_filter_code")
    public String subClassificationFilterCode;

    @SerializedName("children_characteristic_title")
    @Nullable
    public String childrenCharacteristicTitle;

    @SerializedName("screen_title")
    public String screenTitle;

    @SerializedName("product_brand_id")
    public int productBrandId;

    @SerializedName("product_brand")
    public String productBrand;

    @SerializedName("product_type")
    public String productType;

    @SerializedName("product_stock_state")
    public String productStockState;

    /**
     * The stock quantity and the maximum order quantity are primitive ints, so either one defaults
     * to 0 when its key is absent.
     */
    @SerializedName("product_stock_quantity")
    public int productStockQuantity;

    @SerializedName("product_price")
    public float productPrice;

    @SerializedName("product_original_price")
    public float productOriginalPrice;

    @SerializedName("product_price_cmmp30")
    public float productCmmp30Price;

    @SerializedName("product_price_cmmp30_start_date")
    @Nullable
    public String productCmmp30PriceStartDate;

    @SerializedName("product_price_options")
    @Nullable
    public ProductPriceInfoDetails productPriceOptions;

    @SerializedName("product_discount")
    public int productDiscount;

    @SerializedName("product_max_quantity")
    public int productMaxQuantity;

    @SerializedName("discount_type")
    public String discountType;

    @SerializedName("product_description")
    public String productDescription;

    @SerializedName("beem_url")
    public String beemUrl;

    @SerializedName("video")
    public Video video;

    /**
     * Read as an int rather than a boolean, so the wishlist flag arrives as a number.
     */
    @SerializedName("product_in_wishlist")
    public int productInWishlist;

    @SerializedName("product_images")
    public Images productImages;

    @SerializedName("product_url")
    public String productUrl;

    /**
     * Nullable, so a product without variants may have null here instead of an empty list.
     */
    @SerializedName("product_children")
    @Nullable
    public ArrayList<Child> productChildren;

    @SerializedName("delivery_informations")
    public String deliveryInformations;

    /**
     * The JSON key is "included_taxes_text" even though the field is named taxes.
     */
    @SerializedName("included_taxes_text")
    public String taxes;

    @SerializedName("product_return_and_warranty")
    public String returnWarranty;

    @SerializedName("delivery_date")
    public String deliveryDate;

    @SerializedName("client_advantage")
    public float clientAdvantage;

    /**
     * Two independent nullable benefit blocks of the same type, one per key. Either, both, or
     * neither may be present.
     */
    @SerializedName("genius_benefits")
    @Nullable
    public ProductBenefits geniusBenefits;

    @SerializedName("non_genius_benefits")
    @Nullable
    public ProductBenefits nonGeniusBenefits;

    @SerializedName("vendor_info")
    @Nullable
    public VendorInfo vendorInfo;

    @SerializedName("shop_info")
    @Nullable
    public ShopInfo shopInfo;

    @SerializedName("wallet")
    @Nullable
    public ProductWallet productWallet;

    @SerializedName("pdp_pages")
    @Nullable
    public ArrayList<PdpPage> pdpPages;

    @SerializedName("product_price_display_starting_from")
    public boolean productPriceDisplayStartingFrom;

    /**
     * Boxed Boolean, so an absent key (null) stays distinct from false.
     */
    @SerializedName("display_description")
    @Nullable
    public Boolean displayDescription;

    /**
     * Holds product ids as boxed Longs, read from a JSON number array.
     */
    @SerializedName("inserts")
    @Nullable
    public ArrayList<Long> inserts;

}
