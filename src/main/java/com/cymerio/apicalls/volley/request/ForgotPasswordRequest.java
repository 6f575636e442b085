/*
 * Posts an email address to /customer/forgot-password, with ForgotPasswordResponseData going to a
 * listener or a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ForgotPasswordResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class ForgotPasswordRequest extends FdApiRequest<ForgotPasswordResponseData> {

    private String email;

    public ForgotPasswordRequest(String email, FdApiListener<ForgotPasswordResponseData> listener) {
        super(Request.Method.POST, "/customer/forgot-password", ForgotPasswordResponseData.class, listener);
        this.email = email;
    }

    public ForgotPasswordRequest(String email, RequestFuture<FdApiResult<ForgotPasswordResponseData>> future) {
        super(Request.Method.POST, "/customer/forgot-password", ForgotPasswordResponseData.class, future);
        this.email = email;
    }

    @Override
    protected Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();

        // A null email produces an empty form, while an empty string is still sent under email.
        if (this.email != null) {
            params.put("email", this.email);
        }

        return params;
    }
}
