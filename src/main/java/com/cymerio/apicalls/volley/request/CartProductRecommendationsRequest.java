/*
 * Posts the cart contents as JSON to the cart path under the war base URL and hands the parsed
 * CartProductRecommendationsResponseData to the listener.
 */
package com.cymerio.apicalls.volley.request;

import com.cymerio.apicalls.models.CartProductRecommendationsResponseData;
import com.cymerio.apicalls.models.CartRecommendRequestData;
import com.cymerio.apicalls.volley.FdApiWarRequest;

import com.cymerio.apicalls.FdApiListener;

public class CartProductRecommendationsRequest extends FdApiWarRequest<CartProductRecommendationsResponseData, CartRecommendRequestData> {

    public CartProductRecommendationsRequest(CartRecommendRequestData postData, FdApiListener<CartProductRecommendationsResponseData> listener) {
        // The path is appended to FdApiWarRequest's static base URL, so setBaseUrl must run before
        // this constructor.
        super("/cart", postData, CartProductRecommendationsResponseData.class, listener);
    }

}
