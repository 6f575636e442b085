/*
 * Response to a cart update: the status string read from the wishlist_status key, plus the
 * refreshed cart contents.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CartUpdateResponseData {

    @SerializedName("wishlist_status")
    public String status;

    @SerializedName("cart")
    public CartListResponseData cart;
}
