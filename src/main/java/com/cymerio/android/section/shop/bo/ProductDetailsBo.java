/*
 * Holds the state of one loaded product details page. setProductDetailsResponse clears the
 * previous product, keeps only the first product of the response, and derives the size lists,
 * images, the chosen video, benefits and wallet from it and its children. The related-product
 * widget data and the per-page expanded states are set separately, and clear() does not reset
 * them. Most getters read productDetails and return null, 0 or false until a response with
 * products has been applied. Size lookups all go through getChildOrDefault, so price, id and
 * description lookups agree on which child a given size means.
 */
package com.cymerio.android.section.shop.bo;

import android.content.res.Resources;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.BaseBo;
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData;
import com.cymerio.android.repositories.pdp.config.PdpConfigHelper;
import com.cymerio.android.section.shop.adapters.ProductDetailsSizeDataSet;
import com.cymerio.apicalls.models.Child;
import com.cymerio.apicalls.models.FhBannerCollection;
import com.cymerio.apicalls.models.Hls;
import com.cymerio.apicalls.models.Images;
import com.cymerio.apicalls.models.Mp4;
import com.cymerio.apicalls.models.PdpPage;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductBenefits;
import com.cymerio.apicalls.models.ProductDescriptionResponseData;
import com.cymerio.apicalls.models.ProductDetails;
import com.cymerio.apicalls.models.ProductDetailsResponseData;
import com.cymerio.apicalls.models.ProductWallet;
import com.cymerio.apicalls.models.TopFhBannerItem;
import com.cymerio.apicalls.models.Video;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class ProductDetailsBo extends BaseBo {

    public static final int VIDEO_POSITION = 1;
    public static final String PRODUCT_STOCK_STATE_OK = "ok";
    public static final String PRODUCT_STOCK_STATE_LIMITED_QUANTITY = "lq";
    public static final String PRODUCT_STOCK_STATE_SOLD_OUT = "so";
    public static final float FULL_SCREEN_MAX_ZOOM = 2.5f;

    /**
     * After a load this refers to the response's own children list rather than a copy.
     * findAvailableChild sorts it by price in place, so its order can change after any child
     * lookup that falls through to that step.
     */
    private List<Child> crtProductChildren = new ArrayList<>();
    private List<String> productImages = new ArrayList<>();
    private List<String> productZoomImages = new ArrayList<>();

    private ProductDetails productDetails;
    /**
     * Holds one entry per child in the children's load-time order, skipping a size set already
     * present by equals; findAvailableChild checks availability against this list.
     */
    private final List<ProductDetailsSizeDataSet> productDetailSizes = new ArrayList<>();
    /**
     * Holds the sizes whose child had no stock count or a positive one, filled in the same pass as
     * productDetailSizes.
     */
    private final ArrayList<ProductDetailsSizeDataSet> productDetailAvailableSizes = new ArrayList<>();

    private List<Product> otherVariantsProducts = new ArrayList<>();
    private String otherVariantsTitle;
    private String productCharacteristicTitle;
    private Mp4 mp4;
    private Hls hls;
    private List inserts;
    private ProductWallet pdpWallet;

    private ProductBenefits geniusUserBenefits;
    private ProductBenefits nonGeniusUserBenefits;

    private ProductsWidgetData fhComplementaryData;
    private ProductsWidgetData vrsData;
    private ProductsWidgetData upSaleData;
    private ProductsWidgetData crossSaleData;
    private ProductsWidgetData orderSimilarityData;
    private ProductsWidgetData rvpData;

    private FhBannerCollection fhBanners;

    /**
     * Keyed by page title. clear() leaves it intact, so a page the user expanded or collapsed
     * keeps that state when the product is loaded again under the same title.
     */
    private Map<String, Boolean> pdpPageExpandedStates = new HashMap<>();
    /**
     * Maps a child's pnk to its description data; emptied by clear().
     */
    private final Map<String, ProductDescriptionResponseData> productDescriptionData = new HashMap<>();

    /**
     * Resets the product-derived state before a new response is applied. The lists are emptied in
     * place, so lists that still point at the previous response are emptied too. Widget data,
     * benefits, banners, the variants title and the page expanded states are left as they are.
     */
    public void clear() {
        productDetails = null;
        crtProductChildren.clear();
        productImages.clear();
        productZoomImages.clear();
        productDetailSizes.clear();
        productDetailAvailableSizes.clear();
        otherVariantsProducts.clear();
        inserts = null;
        pdpWallet = null;
        mp4 = null;
        hls = null;
        productCharacteristicTitle = null;
        productDescriptionData.clear();
    }

    @Nullable
    public String getBeemUrl() {
        if (productDetails != null) {
            return productDetails.beemUrl;
        }

        return null;
    }

    /**
     * Matches childSize exactly and case-sensitively. Children with a null size never match, and
     * when sizes repeat the first one in the current list order wins.
     */
    @Nullable
    public Child getChild(@Nullable String childSize) {

        if (childSize == null) {
            return null;
        }

        for (Child child : crtProductChildren) {
            if (child.childSize != null && child.childSize.equals(childSize)) {
                return child;
            }
        }

        return null;
    }

    /**
     * Resolves the child the same way the price getters do. Only with no children at all does it
     * fall back to the parent id, which is 0 before any product is loaded.
     */
    public long getChildId(@Nullable String childSize) {
        Child child = getChildOrDefault(childSize);

        if (child != null) {
            return child.childProductId;
        } else {
            return getProductParentId();
        }
    }

    /**
     * Resolves a size in three steps: the exact size match, then the child flagged as main if the
     * PDP config enables product description display, then findAvailableChild. The result is null
     * only when there are no children. The last step reorders crtProductChildren by price.
     * Example: with the flag off and no exact match, the cheapest child whose size is available is
     * returned.
     */
    @Nullable
    public Child getChildOrDefault(@Nullable String childSize) {
        Child child = getChild(childSize);
        if (child != null) {
            return child;
        }
        if (PdpConfigHelper.INSTANCE.displayProductDescription()) {
            child = getMainChild();
            if (child != null) {
                return child;
            }
        }
        return findAvailableChild();
    }

    /**
     * Falls back from the resolved child to the product's own original price, and to 0 when
     * nothing is loaded. The child step fails only when the product has no children.
     */
    public float getChildOriginalPrice(@Nullable String childSize) {
        Child child = getChildOrDefault(childSize);
        if (child != null) {
            return child.childOriginalPrice;
        } else if (productDetails != null) {
            return productDetails.productOriginalPrice;
        } else {
            return 0f;
        }
    }

    /**
     * Uses the same fallback chain as getChildOriginalPrice, reading the current price fields
     * instead.
     */
    public float getChildPrice(@Nullable String childSize) {
        Child child = getChildOrDefault(childSize);
        if (child != null) {
            return child.childPrice;
        } else if (productDetails != null) {
            return productDetails.productPrice;
        } else {
            return 0f;
        }
    }

    @NonNull
    public ArrayList<Long> getChildrenIds() {
        ArrayList<Long> ids = new ArrayList<>();

        for (Child child : crtProductChildren) {
            // Available childs are those with stock count missing (null)
            // or greater than 0
            if (child.childStock == null || child.childStock > 0) {
                ids.add(child.childProductId);
            }
        }
        // When the PDP config flag is on and no child is in stock, the parent id stands in, unless
        // the product is marked sold out. Example: two children with stock 0 and state "lq" give a
        // list holding only productId, while state "so" leaves the list empty. A product with no
        // children is handled the same way.
        if (PdpConfigHelper.INSTANCE.useParentIdFallbackForEdd() &&
                ids.isEmpty() && productDetails != null && !PRODUCT_STOCK_STATE_SOLD_OUT
                .equals(productDetails.productStockState)) {
            ids.add(productDetails.productId);
        }

        return ids;
    }

    @Nullable
    public ProductsWidgetData getCrossSaleData() {
        return crossSaleData;
    }

    public List<Child> getCrtProductChildren() {
        return crtProductChildren;
    }

    @Nullable
    public ProductsWidgetData getFhComplementaryData() {
        return fhComplementaryData;
    }

    @Nullable
    public ProductBenefits getGeniusUserProductBenefits() {
        return geniusUserBenefits;
    }

    @Nullable
    public Hls getHls() {
        return hls;
    }

    /**
     * Constructs the originating PDP initial filters that will be applied to the VRS items.
     * Filters are only added when initial VRS filtering is enabled in the remote config.
     *
     * @param child     the child originating this request
     * @return the encoded arguments string
     */
    @Nullable
    public String getInitialVRSFilters(@Nullable Child child) {
        ArrayList<NameValuePair> filters = new ArrayList<>();

        // The filter list stays empty when this remote key is off. Each part is added only when
        // its source is present, so a null child still yields the category filter.
        if (FirebaseRemoteConfig.getInstance().getBoolean("vrs_initial_filtering_enabled")) {
            if (child != null) {
                filters.addAll(ProductListBo.buildFilters("size", child.childSizeFilterCode));
            }

            ProductDetails details = productDetails;
            if (details != null) {
                filters.addAll(ProductListBo.buildFilters("category", details.subClassificationFilterCode));
            }
        }

        return ProductListBo.buildEncodedArgs(filters);
    }

    @Nullable
    public List<Long> getInserts() {
        return inserts;
    }

    @Nullable
    public Mp4 getMp4() {
        return mp4;
    }

    @Nullable
    public ProductBenefits getNonGeniusUserProductBenefits() {
        return nonGeniusUserBenefits;
    }

    @Nullable
    public ProductsWidgetData getOrderSimilarityData() {
        return orderSimilarityData;
    }

    @NonNull
    public List<Product> getOtherVariantsProducts() {
        return otherVariantsProducts;
    }

    @Nullable
    public String getOtherVariantsTitle() {
        return otherVariantsTitle;
    }

    /**
     * Returns new PdpPage objects on every call and leaves the response's pages as received. The
     * result is empty when nothing is loaded or the product has no pages. Because states are keyed
     * by title, two pages with the same title share one expanded state.
     */
    @NonNull
    public List<PdpPage> getPdpPages() {
        final List<PdpPage> pages = new ArrayList<>();

        if (productDetails != null) {
            if (productDetails.pdpPages != null) {
                for (PdpPage page : productDetails.pdpPages) {

                    final String pageTitle = page.getTitle();
                    final String pageDescription = page.getDescription();
                    boolean isExpanded = page.isExpanded();

                    // Pages without titles cannot switch expanded state on user interaction so
                    // their 'isExpanded' state falls back to the original value received from
                    // the Product Details API response.
                    if (!TextUtils.isEmpty(pageTitle)) {

                        // Override the 'isExpanded' state value in case the page was previously
                        // expanded or collapsed by the user, or update the map from the
                        // name/is expanded pair for newly added pages.
                        if (pdpPageExpandedStates.containsKey(pageTitle)) {
                            isExpanded = Boolean.TRUE.equals(pdpPageExpandedStates.get(pageTitle));
                        } else {
                            pdpPageExpandedStates.put(pageTitle, isExpanded);
                        }
                    }

                    PdpPage pageCopy = new PdpPage(pageTitle, pageDescription, isExpanded);
                    pages.add(pageCopy);
                }
            }
        }

        return pages;
    }

    @Nullable
    public ProductWallet getPdpWallet() {
        return pdpWallet;
    }

    @Nullable
    public String getProductBrand() {
        if (productDetails != null) {
            return productDetails.productBrand;
        }

        return null;
    }

    @Nullable
    public String getProductBrandIdAsString() {
        if (productDetails != null) {
            return String.valueOf(productDetails.productBrandId);
        }

        return null;
    }

    @Nullable
    public String getProductCharacteristicTitle() {
        return productCharacteristicTitle;
    }

    @Nullable
    public String getProductClassification() {
        if (productDetails != null) {
            return productDetails.classification;
        }

        return null;
    }

    @Nullable
    public String getProductDeliveryDate() {
        if (productDetails != null) {
            return productDetails.deliveryDate;
        }

        return null;
    }

    /**
     * Reads what setProductDescriptionResponseData stored. Both methods resolve the size through
     * getChildOrDefault, so a size with no exact match reads the default child's entry. Returns
     * null when nothing is stored or that child has no pnk.
     */
    public ProductDescriptionResponseData getProductDescriptionData(String childSize) {
        ProductDescriptionResponseData descriptionData = null;
        Child child = getChildOrDefault(childSize);
        if (child != null && child.pnk != null) {
            descriptionData = productDescriptionData.get(child.pnk);
        }
        return descriptionData;
    }

    @NonNull
    public ArrayList<ProductDetailsSizeDataSet> getProductDetailAvailableSizes() {
        return productDetailAvailableSizes;
    }

    @NonNull
    public List<ProductDetailsSizeDataSet> getProductDetailSizes() {
        return productDetailSizes;
    }

    @Nullable
    public ProductDetails getProductDetails() {
        return productDetails;
    }

    public int getProductHasVrs() {
        if (productDetails != null) {
            return productDetails.hasVrs;
        }
        return 0;
    }

    /**
     * Returns a copy, unlike getProductZoomImages, which hands out the live list.
     */
    @NonNull
    public List<String> getProductImages() {
        return new ArrayList<>(productImages);
    }

    @Nullable
    public String getProductName() {
        if (productDetails != null) {
            return productDetails.productName;
        }

        return null;
    }

    public long getProductParentId() {
        if (productDetails != null) {
            return productDetails.productId;
        } else {
            return 0;
        }
    }

    @Nullable
    public String getProductStockState() {
        if (productDetails != null) {
            return productDetails.productStockState;
        }

        return null;
    }

    @Nullable
    public String getProductTaxes() {
        if (productDetails != null) {
            return productDetails.taxes;
        }

        return null;
    }

    @Nullable
    public String getProductUrl() {
        if (productDetails != null) {
            return productDetails.productUrl;
        }

        return null;
    }

    @NonNull
    public List<String> getProductZoomImages() {
        return productZoomImages;
    }

    @Nullable
    public ProductsWidgetData getRvpData() {
        return rvpData;
    }

    @Nullable
    public String getScreenTitle() {
        if (productDetails != null) {
            return productDetails.screenTitle;
        }
        return null;
    }

    /**
     * A message is returned only for a product with exactly one child, and only when that child
     * has the low-stock alert turned on.
     */
    @Nullable
    public String getSimpleProductStockMessage() {
        String message = null;

        if (crtProductChildren.size() == 1 && crtProductChildren.get(0).showLowStockAlert) {
            message = crtProductChildren.get(0).lowStockAlertMessage;
        }

        return message;
    }

    @Nullable
    public TopFhBannerItem getTopFhBannerItem() {
        // Uses only the first entry of mtb. Null banners or an empty list give null.
        if (fhBanners != null && fhBanners.mtb != null && fhBanners.mtb.size() > 0) {
            return fhBanners.mtb.get(0);
        }

        return null;
    }

    @Nullable
    public ProductsWidgetData getUpSaleData() {
        return upSaleData;
    }

    @Nullable
    public ProductsWidgetData getVrsData() {
        return vrsData;
    }

    public boolean hasVideo() {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // Needs both the remote flag and at least one video format taken from the response.
        return config.getBoolean("product_video_enabled") && (mp4 != null || hls != null);
    }

    public boolean isLoaded() {
        return productDetails != null;
    }

    public boolean isProductConfigurable() {
        return productDetails != null && "configurable".equals(productDetails.productType);
    }

    public boolean isProductInWishList() {
        // The wishlist flag is stored as an int, and only 1 counts as in the wishlist.
        return productDetails != null && productDetails.productInWishlist == 1;
    }

    public boolean isVisualRecommendationAvailable() {
        // Requires hasVrs to be exactly 1 and a non-null classification, so it is false before a
        // product is loaded.
        return getProductHasVrs() == 1 && getProductClassification() != null;
    }

    public void setCrossSaleData(@Nullable ProductsWidgetData crossSaleData) {
        this.crossSaleData = crossSaleData;
    }

    public void setFhComplementaryData(@Nullable ProductsWidgetData fhComplementaryData) {
        this.fhComplementaryData = fhComplementaryData;
    }

    public void setOrderSimilarityData(@Nullable ProductsWidgetData orderSimilarityData) {
        this.orderSimilarityData = orderSimilarityData;
    }

    /**
     * Untitled pages are ignored, matching getPdpPages, which never reads stored states for them.
     */
    public void setPdpPageExpanded(@NonNull PdpPage page, boolean isExpanded) {
        if (!TextUtils.isEmpty(page.getTitle())) {
            pdpPageExpandedStates.put(page.getTitle(), isExpanded);
        }
    }

    /**
     * Stores the data under the pnk of the child the size resolves to. Nothing is stored when
     * there are no children or that child has no pnk. A later value for the same pnk replaces the
     * earlier one.
     */
    public void setProductDescriptionResponseData(ProductDescriptionResponseData data, String childSize) {
        Child child = getChildOrDefault(childSize);
        if (child != null && child.pnk != null) {
            productDescriptionData.put(child.pnk, data);
        }
    }

    /**
     * Order matters: clear() runs first so that lists from the previous product do not mix in. A
     * null response leaves everything cleared. A response without products still fills the variant
     * suggestions and the banners.
     */
    public void setProductDetailsResponse(ProductDetailsResponseData response) {

        clear();

        if (response != null) {
            if (response.products != null && response.products.size() > 0) {
                // Set only when the response has products, while the suggestions below are added
                // either way.
                otherVariantsTitle = response.productVariantsSuggestionsTitle;

                productDetails = response.products.get(0);

                // Without children, crtProductChildren stays the list emptied by clear().
                if (productDetails.productChildren != null) {
                    crtProductChildren = productDetails.productChildren;
                }

                for (Child child : crtProductChildren) {
                    // A null stock means no count was given and counts as available, as in
                    // getChildrenIds.
                    boolean available = (child.childStock == null) || (child.childStock > 0);
                    // An unavailable child gets no availability title, and the low-stock message
                    // is passed only when the child's alert flag is set.
                    final String availabilityMessage =
                            available ? child.availabilityStockTitle : null;
                    ProductDetailsSizeDataSet sizeSet =
                            new ProductDetailsSizeDataSet(child.childSize, child.childSizeSystem,
                                    child.childOriginalSize, child.childOriginalSizeSystem,
                                    available, child.childPrice,
                                    (child.showLowStockAlert ? child.lowStockAlertMessage : null),
                                    availabilityMessage);

                    // Relies on ProductDetailsSizeDataSet.equals to drop repeated size sets from
                    // the full list.
                    if (!productDetailSizes.contains(sizeSet)) {
                        productDetailSizes.add(sizeSet);
                    }

                    if (sizeSet.isAvailable()) {
                        productDetailAvailableSizes.add(sizeSet);
                    }
                }

                if (productDetails.productImages != null) {
                    if (productDetails.productImages.detail != null) {
                        // These fields take the response's lists directly. When a list is missing,
                        // the emptied one stays.
                        productImages = productDetails.productImages.detail;
                    }

                    if (productDetails.productImages.zoom != null) {
                        productZoomImages = productDetails.productImages.zoom;
                    }
                }

                if (productDetails.video != null) {
                    if (productDetails.video.mp4 != null) {
                        // Keeps only one mp4, chosen against the screen width, while hls is taken
                        // as is and may be null.
                        mp4 = pickVideoMp4ByWidth(productDetails.video.mp4);
                    }

                    hls = productDetails.video.hls;
                }

                geniusUserBenefits = productDetails.geniusBenefits;
                nonGeniusUserBenefits = productDetails.nonGeniusBenefits;
                inserts = productDetails.inserts;
                pdpWallet = productDetails.productWallet;
            }

            if (response.productVariantsSuggestions != null) {
                otherVariantsProducts.addAll(response.productVariantsSuggestions);
            }

            fhBanners = response.fhBanners;

            if (productDetails != null && productDetails.childrenCharacteristicTitle != null) {
                // Strips one trailing colon: "Size:" becomes "Size" and "Size::" becomes "Size:".
                productCharacteristicTitle = productDetails.childrenCharacteristicTitle.replaceAll(":$", "");
            }
        }
    }

    public void setProductInWishList(boolean inWishList) {
        if (productDetails != null) {
            productDetails.productInWishlist = inWishList ? 1 : 0;
        }
    }

    public void setRvpData(@Nullable ProductsWidgetData rvpData) {
        this.rvpData = rvpData;
    }

    public void setUpSaleData(@Nullable ProductsWidgetData upSaleData) {
        this.upSaleData = upSaleData;
    }

    public void setVrsData(@Nullable ProductsWidgetData vrsData) {
        this.vrsData = vrsData;
    }

    /**
     * Sorts crtProductChildren in place by ascending price, then returns the cheapest child whose
     * size is marked available, or the cheapest child overall. Children without a childSize are
     * skipped in the size check.
     */
    private Child findAvailableChild() {
        if (crtProductChildren.size() > 0) {
            // it's important first sort the list
            Collections.sort(crtProductChildren, new Comparator<Child>() {
                public int compare(Child o1, Child o2) {
                    // Prices are compared exactly, and children with equal prices keep their
                    // relative order.
                    return Float.compare(o1.childPrice, o2.childPrice);
                }
            });

            // pick the first child whose size is available
            for (Child child : crtProductChildren) {
                // Example: children A at 50 (size S, unavailable), B at 40 (size M, unavailable)
                // and C at 60 (size L, available) sort to B, A, C. Neither B nor A passes the size
                // check, so C is returned. If L were also unavailable, B would be returned.
                for (ProductDetailsSizeDataSet size : productDetailSizes) {
                    if (child.childSize != null && child.childSize.equals(size.getSize()) && size.isAvailable()) {
                        return child;
                    }
                }
            }

            // pick the first child
            return crtProductChildren.get(0);
        }
        return null;
    }

    /**
     * Returns the first child flagged as main that also has a size. isMain is a Boolean, so a null
     * flag counts as not main.
     */
    private Child getMainChild() {
        if (!crtProductChildren.isEmpty()) {
            for (Child child : crtProductChildren) {
                if (child.childSize != null && child.isMain != null && child.isMain) {
                    return child;
                }
            }
        }

        return null;
    }

    /**
     * Sorts the provided list of videos by width and picks the first one having the width
     * equal to or exceeding the expected amount of pixels, or the widest one otherwise.
     * <p>
     * The expected width is calculated by dividing the screen width by the factor from the
     * remote config. If the factor is not a valid number, the whole screen width is used.
     *
     * @param mp4Array the array of videos
     * @return the resolved mp4 or null if array was empty
     */
    private Mp4 pickVideoMp4ByWidth(ArrayList<Mp4> mp4Array) {
        if (mp4Array.size() == 0) {
            return null;
        }

        // Starts at 1, so a non-numeric remote value, whose NumberFormatException is ignored,
        // keeps the full screen width.
        int factor = 1;
        try {
            factor = Integer.parseInt(
                    FirebaseRemoteConfig.getInstance().getString("product_video_width_pixels_factor"));
            // A parsed 0 or negative factor is raised to 1, which also keeps the division below
            // from dividing by zero.
            factor = Math.max(factor, 1);
        } catch (NumberFormatException ignored) {
        }
        // Example: a 1080-pixel-wide display with factor 2 gives 540. Widths 1280, 480 and 720
        // sort to 480, 720, 1280, so the 720 variant is chosen.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels / factor;

        // Sorts the passed list in place, and here that list is the response's mp4 list.
        Collections.sort(mp4Array, new Comparator<Mp4>() {
            public int compare(Mp4 o1, Mp4 o2) {
                return o1.frameWidth - o2.frameWidth;
            }
        });

        for (Mp4 mp4 : mp4Array) {
            if (mp4.frameWidth >= screenWidth) {
                return mp4;
            }
        }

        return mp4Array.get(mp4Array.size() - 1);
    }
}
