/*
 * Sends a forgot-password request for the email given at construction and passes the result to
 * postSuccess unchanged; the email is not checked here, so an empty or null value goes to FdApi as
 * it is.
 */
package com.cymerio.android.section.shop.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class ForgotPasswordTask extends Task {

    private FdApiRequest request;

    private final String email;

    public ForgotPasswordTask(String email) {
        this.email = email;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.forgotPassword(email, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }

}
