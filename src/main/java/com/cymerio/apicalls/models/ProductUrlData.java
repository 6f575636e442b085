/*
 * Gson model that links a URL to a product id and a product tag id, with an active flag.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ProductUrlData {

    /**
     * The class has a default constructor, so Gson keeps this initializer, and a missing
     * "is_active" key reads as true.
     */
    @SerializedName("is_active")
    public boolean isActive = true;

    @SerializedName("product_id")
    public long productId;

    @SerializedName("product_tag_id")
    public long productTagId;

    @SerializedName("url")
    public String url;

}
