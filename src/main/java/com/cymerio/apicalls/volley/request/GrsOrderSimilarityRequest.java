/*
 * Builds a GET request whose path and query both depend on whether a product id is set, and keeps
 * the cart timestamp so that getHeaders can add it when the request is sent. The static helpers
 * run before the superclass constructor, and the timestamp is stored only after it returns.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData;
import com.cymerio.apicalls.models.WarResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiWarGetRequest;

import java.util.Map;

public class GrsOrderSimilarityRequest extends FdApiWarGetRequest<WarResponseData, GrsOrderSimilarityRequestData>{

    /**
     * Held outside the request data because getHeaders reads it after construction; when it is
     * null, getHeaders adds no cart-timestamp header.
     */
    private Long cartTimestamp = null;

    public GrsOrderSimilarityRequest(GrsOrderSimilarityRequestData requestData, RequestFuture<FdApiResult<WarResponseData>> requestFuture) {
        super(resolvePath(requestData) + buildQueryString(requestData),
                WarResponseData.class,
                requestFuture);
        // Assigned after super(), so the field initializer has already set it to null by this
        // point.
        cartTimestamp = requestData.getCartTimestamp();
    }

    /**
     * Adds tag_id and parent_product_id only when each is non-null. An empty result becomes "?",
     * so with no product and no tag the URL is "/customer/grs-order-similarity?".
     */
    private static String buildQueryString(GrsOrderSimilarityRequestData requestData) {
        String queryString = FdApiUtils.buildGetParams(
                "tag_id", requestData.getTagId() != null ? String.valueOf(requestData.getTagId()) : null,
                "parent_product_id", requestData.getProductId() != null ? String.valueOf(requestData.getProductId()) : null
        );
        if (TextUtils.isEmpty(queryString)) {
            queryString = "?";
        }
        return queryString;
    }

    /**
     * With no product id the path gets the "/customer" prefix: product 42 gives
     * "/grs-order-similarity", and a null product gives "/customer/grs-order-similarity".
     */
    private static String resolvePath(GrsOrderSimilarityRequestData requestData) {
        String requestPath = "/grs-order-similarity";
        if (requestData.getProductId() == null) {
            requestPath = "/customer" + requestPath;
        }
        return requestPath;
    }

    /**
     * Adds the cart timestamp to the map the superclass returns, as a decimal string; for example,
     * 1700000000 becomes "1700000000".
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String,String> headers = super.getHeaders();
        if (cartTimestamp != null) {
            headers.put("x-mobile-api-cart-timestamp", String.valueOf(cartTimestamp));
        }

        return headers;
    }
}
