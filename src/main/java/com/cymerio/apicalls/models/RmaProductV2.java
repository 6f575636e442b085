/*
 * Gson model of one product line inside a return. It holds the item's quantity, size, price,
 * identity, image, brand, return reason, link data and availability details.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.cymerio.apicalls.annot.FdNotExposed;
import com.google.gson.annotations.SerializedName;

public class RmaProductV2 {
    @SerializedName("product_quantity")
    public int productQuantity;
    @SerializedName("product_size")
    public String productSize;
    @SerializedName("product_price")
    public float productPrice;
    @SerializedName("product_name")
    public String productName;
    @SerializedName("product_id")
    public long productId;
    @SerializedName("product_image")
    public String productImage;
    @SerializedName("product_brand")
    public String productBrand;
    @SerializedName("return_reason_text")
    @Nullable
    public String returnReasonText;
    @SerializedName("return_reason")
    public String returnReason;
    /**
     * Starts as true. Gson builds this object through its no-argument constructor, so when a
     * response leaves out the active key, the item stays active.
     */
    @SerializedName("active")
    public boolean isActive = true;
    @FdNotExposed
    @Nullable
    public Long vendorId;
    @SerializedName("product_url")
    public String productUrl;
    @SerializedName("converted_url")
    public ConvertUriResponseData convertedUrl;
    @SerializedName("availability_id")
    @Nullable
    public String availabilityId;
    /**
     * This is a boxed Boolean, so a missing key stays null and can be told apart from an explicit
     * false.
     */
    @SerializedName("is_consignment")
    @Nullable
    public Boolean isConsignment;
}
