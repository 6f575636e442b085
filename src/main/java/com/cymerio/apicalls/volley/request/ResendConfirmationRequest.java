/*
 * Posts a request to resend the account confirmation e-mail. The two constructors send the same
 * request and differ only in whether the result goes to a listener or to a RequestFuture the
 * caller can block on.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.ResendConfirmationResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * Asks for the account confirmation e-mail to be sent again. No parameters.
 */
public class ResendConfirmationRequest extends FdApiRequest<ResendConfirmationResponseData> {

    public ResendConfirmationRequest(FdApiListener<ResendConfirmationResponseData> listener) {
        super(Request.Method.POST, "/customer/resend-confirmation", ResendConfirmationResponseData.class, listener);
    }

    public ResendConfirmationRequest(RequestFuture<FdApiResult<ResendConfirmationResponseData>> future) {
        super(Request.Method.POST, "/customer/resend-confirmation", ResendConfirmationResponseData.class, future);
    }
}
