/*
 * Requests tokens from the customer apple-get-tokens endpoint by GET, with tokenId sent as the
 * token_id query param built by FdApiUtils.buildGetParams.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.AppleTokensResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class AppleTokensRequest extends FdApiRequest<AppleTokensResponseData> {

    public AppleTokensRequest(@NonNull String tokenId, FdApiListener<AppleTokensResponseData> listener) {
        super(Method.GET, "/customer/apple-get-tokens" + FdApiUtils.buildGetParams("token_id", tokenId), AppleTokensResponseData.class, listener);
    }
}
