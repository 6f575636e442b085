/*
 * Posts to /customer/social-disconnect with a single social_assoc_id form field and returns
 * CustomerSocialDisconnectResponseData by listener or RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CustomerSocialDisconnectResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class CustomerSocialDisconnectRequest extends FdApiRequest<CustomerSocialDisconnectResponseData> {

    /**
     * Kept as a primitive long, so there is no null case; an id of 0 is still sent as "0".
     */
    private long socialAssocId;

    /**
     * Callback style: the result reaches the listener.
     */
    public CustomerSocialDisconnectRequest(long socialAssocId, FdApiListener<CustomerSocialDisconnectResponseData> listener) {
        super(Request.Method.POST, "/customer/social-disconnect", CustomerSocialDisconnectResponseData.class, listener);
        this.socialAssocId = socialAssocId;
    }

    /**
     * Future style: the caller can block on the RequestFuture for the result.
     */
    public CustomerSocialDisconnectRequest(long socialAssocId, RequestFuture<FdApiResult<CustomerSocialDisconnectResponseData>> future) {
        super(Request.Method.POST, "/customer/social-disconnect", CustomerSocialDisconnectResponseData.class, future);
        this.socialAssocId = socialAssocId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A fresh map is built on each call and holds exactly one entry.
        Map<String, String> params = new HashMap<>();

        params.put("social_assoc_id", String.valueOf(socialAssocId));

        return params;
    }
}
