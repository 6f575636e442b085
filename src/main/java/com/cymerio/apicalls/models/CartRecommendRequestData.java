/*
 * Request body for cart recommendations: the cart's items plus a requested product count,
 * serialized by Gson.
 */
package com.cymerio.apicalls.models;

import java.util.ArrayList;

public class CartRecommendRequestData {

    @com.google.gson.annotations.SerializedName("cart")
    public ArrayList<CartRecommendRequestDataCartItem> cart;

    @com.google.gson.annotations.SerializedName("number_of_products")
    public int numberOfProducts;
}
