/*
 * A product inside a return as mapped from JSON, with its ids, price, reason, links, availability
 * and flags.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class RmaProduct {
    @SerializedName("product_id")
    public long productId;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("product_price")
    public float productPrice;
    @SerializedName("product_brand")
    public String productBrand;
    @SerializedName("product_image")
    public String productImage;
    @SerializedName("product_quantity")
    public int quantity;
    @SerializedName("return_reason")
    public long returnReason;
    @SerializedName("return_reason_text")
    public String returnReasonText;
    @SerializedName("product_url")
    public String productUrl;
    @SerializedName("converted_url")
    public ConvertUriResponseData convertedUrl;
    @SerializedName("availability_id")
    public @Nullable
    String availabilityId;
    /**
     * Defaults to true, so a response without is_active leaves it true; Gson keeps field
     * initializers when the class has a no-argument constructor.
     */
    @SerializedName("is_active")
    public boolean isActive = true;
    /**
     * Boxed, so null means the key was absent.
     */
    @SerializedName("is_consignment")
    public @Nullable
    Boolean isConsignment;
}
