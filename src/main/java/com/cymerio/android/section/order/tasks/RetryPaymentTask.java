/*
 * Sends a payment retry as a Task. onExecute passes the stored body to FdApi.retryPayment and
 * hands the onComplete result to postSuccess. onCancel stops the request kept from that call.
 * Callers can ask whether the retry names a saved card.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.apicalls.volley.request.RetryPaymentRequest;
import com.cymerio.core.tasks.Task;

public class RetryPaymentTask extends Task {

    private final RetryPaymentRequest.RetryPaymentRequestBody requestBody;
    private FdApiRequest request;

    public RetryPaymentTask(RetryPaymentRequest.RetryPaymentRequestBody requestBody) {

        this.requestBody = requestBody;
    }

    public boolean isRetryPaymentWithSavedCard() {
        // False whenever paymentCardId is null, for example a body built without a card id.
        return requestBody.paymentCardId != null;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.retryPayment(requestBody, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult fdApiResult) {
                postSuccess(fdApiResult);
            }
        });
    }
}
