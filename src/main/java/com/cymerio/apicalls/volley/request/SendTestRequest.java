/*
 * Posts the given token to the push test endpoint. The token is kept from the constructor until
 * getParams puts it into the form fields. Results go to the listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.SendTestResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for a test push notification to the given token, sent as the form field airtkn.
 */
public class SendTestRequest extends FdApiRequest<SendTestResponseData> {

    /**
     * Read only by getParams.
     */
    private final String airtkn;

    public SendTestRequest(String airtkn, FdApiListener<SendTestResponseData> listener) {
        super(Request.Method.POST, "/customer/pnsendtest", SendTestResponseData.class, listener);
        this.airtkn = airtkn;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // The field is always sent under the key airtkn.
        params.put("airtkn", airtkn);
        return params;
    }
}
