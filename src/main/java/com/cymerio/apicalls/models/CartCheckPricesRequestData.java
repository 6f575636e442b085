/*
 * Request body for a cart price check, sent as a products array of id-and-price pairs.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CartCheckPricesRequestData {

    /**
     * Starts as an empty list, so callers can add products at once, and an unfilled request
     * serializes as an empty array, not null.
     */
    @SerializedName("products")
    public List<CheckPriceProduct> checkPriceProducts = new ArrayList<>();

    public static class CheckPriceProduct {

        @SerializedName("id")
        public long productId;

        @SerializedName("price")
        public float productPrice;

        /**
         * Sets both fields at once, as each product needs an id and the price the client expects.
         */
        public CheckPriceProduct(long productId, float productPrice) {
            this.productId = productId;
            this.productPrice = productPrice;
        }
    }

}
