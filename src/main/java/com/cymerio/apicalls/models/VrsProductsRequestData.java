/*
 * Gson body of a product request: how many products to return, a tag id, a filter and a parent
 * product id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class VrsProductsRequestData {
    @SerializedName("number_of_products")
    public int numberOfProducts;
    @SerializedName("tag_id")
    public long tagId;
    @SerializedName("filter")
    public VrsProductsRequestDataFilter filter;
    @SerializedName("parent_product_id")
    public long parentProductId;
}
