/*
 * A returnable product as mapped from JSON, with its ids, price, display texts, quantity, allowed
 * reasons and free-text limits.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ReturnProduct {
    @SerializedName("product_id")
    public long productId;
    @SerializedName("order_product_id")
    public Long orderProductId;
    /**
     * A boxed Float, so a missing price stays null, while productQuantity, an int, stays 0 when
     * absent.
     */
    @SerializedName("product_price")
    public Float productPrice;
    @SerializedName("product_brand")
    public String productBrand;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("product_image")
    public String productImage;
    @SerializedName("product_size")
    public String productSize;
    /**
     * Read from the key "product_return_condition".
     */
    @SerializedName("product_return_condition")
    public String productReturnMessage;
    @SerializedName("product_quantity")
    public int productQuantity;
    @SerializedName("product_screen_title")
    public String productScreenTitle;
    @SerializedName("allowed_rma_reasons")
    public AllowedRmaReasons allowedRmaReasons;
    @SerializedName("reasons_free_text_limits")
    public ReasonsFreeTextLimits reasonsFreeTextLimits;
}
