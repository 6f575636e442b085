/*
 * One cart line in a recommendation request, mapped by Gson to the product_id, price and quantity
 * keys.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CartRecommendRequestDataCartItem {

    @SerializedName("product_id")
    public long productId;

    @SerializedName("price")
    public float price;

    @SerializedName("quantity")
    public long quantity;
}
