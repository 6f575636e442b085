/*
 * Fetches retry-payment details for one payment id as a Task. onExecute issues
 * FdApi.getRetryPaymentDetails, keeps the returned request for onCancel, and hands the result from
 * onComplete to postSuccess.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class RetryPaymentDetailsTask extends Task {

    private final String paymentId;
    private FdApiRequest request;

    public RetryPaymentDetailsTask(String paymentId) {
        this.paymentId = paymentId;
    }

    @Override
    protected void onCancel() {
        // Null until onExecute has run, so an early cancel does nothing.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.getRetryPaymentDetails(paymentId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult fdApiResult) {
                postSuccess(fdApiResult);
            }
        });
    }
}
