/*
 * Posts a token, plus an advertising ID when one is present, to /customer/pnregistertoken at low
 * priority. The constructors differ only in whether the result goes to a listener or a
 * RequestFuture; getParams later builds the form fields from the stored values.
 */
package com.cymerio.apicalls.volley.request;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.PnRegisterTokenResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class PnRegisterTokenRequest extends FdApiRequest<PnRegisterTokenResponseData> {

    /**
     * Set by the constructors and read only in getParams.
     */
    private String pnToken;
    private String advertisingId;

    public PnRegisterTokenRequest(String pnToken, @Nullable String advertisingId, FdApiListener<PnRegisterTokenResponseData> listener){
        super(Request.Method.POST, "/customer/pnregistertoken", PnRegisterTokenResponseData.class, listener);
        this.pnToken = pnToken;
        this.advertisingId = advertisingId;
    }

    public PnRegisterTokenRequest(String pnToken, @Nullable String advertisingId, RequestFuture<FdApiResult<PnRegisterTokenResponseData>> future){
        super(Request.Method.POST, "/customer/pnregistertoken", PnRegisterTokenResponseData.class, future);
        this.pnToken = pnToken;
        this.advertisingId = advertisingId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // Added even when pnToken is null, since HashMap accepts a null value.
        params.put("pntoken", pnToken);

        // TextUtils.isEmpty is true for both null and "", so an advertisingId of null or "" leaves
        // the advertising_id field out entirely.
        if(!TextUtils.isEmpty(advertisingId)) {
            params.put("advertising_id", advertisingId);
        }

        return params;
    }

    /**
     * Low priority lets Volley dispatch queued requests of higher priority ahead of this one.
     */
    @Override
    public Request.Priority getPriority() {
        return Request.Priority.LOW;
    }
}
