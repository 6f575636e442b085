/*
 * Loads product details either by product id or by a ready-made URL, with widget options fixed at
 * construction from remote config. The response is posted as progress with a success or API-error
 * code, then always as success. A successful load stores a summary in the recently viewed products
 * table and sends a tracking call. An API error whose isFdError is true removes the product from
 * that table. Both table updates happen only when addToRvp is set.
 */
package com.cymerio.android.section.shop.tasks;

import android.text.TextUtils;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.content.database.DbManager;
import com.cymerio.android.repositories.pdp.config.PdpConfigHelper;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.Customer;
import com.cymerio.apicalls.models.MojitoPdpRequestData;
import com.cymerio.apicalls.models.Product;
import com.cymerio.apicalls.models.ProductDetails;
import com.cymerio.apicalls.models.ProductDetailsResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class ProductDetailsTask extends Task {

    public static final int CODE_PRODUCT_DETAILS_DATA_RECEIVED_SUCCESSFULLY = 1;
    public static final int CODE_PRODUCT_DETAILS_DATA_RECEIVED_WITH_API_ERROR = 2;


    /**
     * Bit flags for the flags argument. Only the PRODUCT_VARIANTS and FH_BANNERS bits are read;
     * SUGGESTIONS_NONE sets no bit.
     */
    public static final int SUGGESTIONS_NONE = 0;
    public static final int SUGGESTIONS_PRODUCT_VARIANTS = 4;
    public static final int FH_BANNERS = 8;

    private final long productId;
    private final long tagId;
    private FdApiRequest request;
    private final String url;

    private final int suggestionsMode;
    private final int fhBannersFlag;
    private boolean addToRvp;

    public ProductDetailsTask(long productId, long tagId, int flags, boolean addToRvp) {
        this.productId = productId;
        this.tagId = tagId;
        url = null;

        boolean widgetsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_widgets_enabled");
        boolean fhBannersEnabled = FirebaseRemoteConfig.getInstance().getBoolean("fh_banners_enabled");
        // Each request parameter becomes 1 only if its bit is set in flags and the remote-config
        // switches allow it, and banners also need widgets enabled. For example, flags 12 with
        // both switches on gives suggestionsMode 1 and fhBannersFlag 1, while widgets off gives 0
        // and 0.
        this.suggestionsMode = (widgetsEnabled && (flags & SUGGESTIONS_PRODUCT_VARIANTS) != 0) ? 1 : 0;
        this.fhBannersFlag = (fhBannersEnabled && widgetsEnabled && (flags & FH_BANNERS) != 0) ? 1 : 0;
        this.addToRvp = addToRvp;
    }

    public ProductDetailsTask(String url, long tagId, int flags, boolean addToRvp) {
        // The URL form has no product id, so productId stays 0, and removeFromRvp is then called
        // with 0.
        productId = 0;
        this.tagId = tagId;
        this.url = url;

        boolean widgetsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("pdp_widgets_enabled");
        boolean fhBannersEnabled = FirebaseRemoteConfig.getInstance().getBoolean("fh_banners_enabled");
        this.suggestionsMode = (widgetsEnabled && (flags & SUGGESTIONS_PRODUCT_VARIANTS) != 0) ? 1 : 0;
        this.fhBannersFlag = (fhBannersEnabled && widgetsEnabled && (flags & FH_BANNERS) != 0) ? 1 : 0;
        this.addToRvp = addToRvp;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        ApiRequestListener listener = new ApiRequestListener(true) {

            @Override
            protected void onComplete(FdApiResult result) {
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    postProgress(CODE_PRODUCT_DETAILS_DATA_RECEIVED_SUCCESSFULLY, result);
                    ProductDetails productDetails = extractProduct(result);
                    saveToRvp(productDetails);
                    trackMojitoPdp(productDetails);
                } else {
                    postProgress(CODE_PRODUCT_DETAILS_DATA_RECEIVED_WITH_API_ERROR, result);
                    // Only an error result whose error isFdError removes the product; other
                    // failure types leave the table untouched.
                    if (result.getType() == FdApiResult.TYPE_ERROR && result.getError().isFdError()) {
                        removeFromRvp(productId);
                    }
                }

                postSuccess(result);
            }

        };

        // A null or empty url selects the id-based call.
        if (TextUtils.isEmpty(url)) {
            request = FdApi.listProductDetails("" + productId, tagId, suggestionsMode, fhBannersFlag, listener);
        } else {
            // Extra query parameters are joined with & if the URL already has a query string,
            // otherwise with ?. For example, "a/b?x=1" with tag 5 and both flags 0 becomes
            // "a/b?x=1&tag_id=5&product_variants_suggestions=0&fh_banners=0".
            request = FdApi.getObject(url + (url.contains("?") ? "&" : "?") + "tag_id=" + tagId + "&product_variants_suggestions=" + suggestionsMode + "&fh_banners=" + fhBannersFlag, ProductDetailsResponseData.class, listener);
        }
    }

    /**
     * Returns the first product of the response, or null when the response or its list is null or
     * empty.
     */
    private ProductDetails extractProduct(FdApiResult result) {
        ProductDetailsResponseData data = (ProductDetailsResponseData) result.getResponse();
        if (data != null && data.products != null && !data.products.isEmpty()) {
            return data.products.get(0);
        }
        return null;
    }

    /**
     * Skipped when the PDP config disables it or no product was extracted; a missing customer is
     * sent as id 0. It takes the product id from the response rather than the field, so URL-based
     * loads send a real id.
     */
    private void trackMojitoPdp(ProductDetails productDetails) {
        if (!PdpConfigHelper.INSTANCE.isMojitoPdpEnabled()
                || productDetails == null) {
            return;
        }

        long productId = productDetails.productId;
        Customer customer = DataManager.getInstance().getCurrentCustomer();
        long customerId = customer != null ? customer.customerId : 0;

        MojitoPdpRequestData data = new MojitoPdpRequestData(customerId, productId);
        FdApi.sendMojitoPdp(data);
    }

    private void removeFromRvp(long productId) {
        if (addToRvp) {
            DbManager.getInstance().deleteProductFromRvp(productId);
        }
    }

    /**
     * Copies the listed fields into a Product for updateRvp, marking stock as "ok" and using this
     * task's tagId rather than one from the response.
     */
    private void saveToRvp(ProductDetails productDetails) {
        if (addToRvp && productDetails != null) {
            Product product = new Product();
            product.productId = productDetails.productId;
            product.productName = productDetails.productName;
            product.productBrand = productDetails.productBrand;
            product.productBrandId = productDetails.productBrandId;
            product.classification = productDetails.classification;
            product.classificationId = productDetails.classificationId;
            product.subClassification = productDetails.subClassification;
            product.subClassificationId = productDetails.subClassificationId;
            product.productImages = productDetails.productImages;
            product.productPrice = productDetails.productPrice;
            product.productOriginalPrice = productDetails.productOriginalPrice;
            product.productDiscount = productDetails.productDiscount;
            product.productType = productDetails.productType;
            product.productStockState = "ok";
            product.productTagId = tagId;
            product.screenTitle = productDetails.screenTitle;
            product.sku = productDetails.sku;
            product.vendorInfo = productDetails.vendorInfo;

            DbManager.getInstance().updateRvp(product);
        }
    }

    public long getProductId() {
        return productId;
    }

}
