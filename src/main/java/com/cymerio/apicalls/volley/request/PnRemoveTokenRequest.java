/*
 * Posts a single pntoken form field to /customer/pnremovetoken and parses the reply as
 * PnRemoveTokenResponseData. One constructor reports to a listener, the other completes a
 * RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.PnRemoveTokenResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PnRemoveTokenRequest extends FdApiRequest<PnRemoveTokenResponseData> {

    private String pnToken;

    public PnRemoveTokenRequest(String pnToken, FdApiListener<PnRemoveTokenResponseData> listener){
        super(Method.POST, "/customer/pnremovetoken", PnRemoveTokenResponseData.class, listener);
        this.pnToken = pnToken;
    }

    public PnRemoveTokenRequest(String pnToken, RequestFuture<FdApiResult<PnRemoveTokenResponseData>> future){
        super(Method.POST, "/customer/pnremovetoken", PnRemoveTokenResponseData.class, future);
        this.pnToken = pnToken;
    }

    /**
     * Builds the POST form body from the token stored at construction; the value is put as given,
     * null included, with no emptiness check.
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        params.put("pntoken", pnToken);

        return params;
    }
}
