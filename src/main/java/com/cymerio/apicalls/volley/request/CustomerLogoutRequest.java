/*
 * Sends a GET to /customer/logout that identifies the session through an auth-hash header instead
 * of parameters, and returns CustomerLogoutResponseData by listener callback or by a blocking
 * RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerLogoutResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.Map;

public class CustomerLogoutRequest extends FdApiRequest<CustomerLogoutResponseData> {

    private String authHash;

    public CustomerLogoutRequest(String authHash, FdApiListener<CustomerLogoutResponseData> listener) {
        super(Method.GET, "/customer/logout", CustomerLogoutResponseData.class, listener);
        this.authHash = authHash;
        // Both constructors set a response TTL of 0, so the two delivery styles are configured
        // alike.
        setResponseTtl(0L);
    }

    public CustomerLogoutRequest(String authHash, RequestFuture<FdApiResult<CustomerLogoutResponseData>> future) {
        super(Method.GET, "/customer/logout", CustomerLogoutResponseData.class, future);
        this.authHash = authHash;
        setResponseTtl(0L);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // Adds to the superclass headers rather than replacing them, so any base headers still go
        // out with the hash.
        Map<String, String> headers = super.getHeaders();

        headers.put("x-mobile-api-auth-hash", authHash);

        return headers;
    }
}
