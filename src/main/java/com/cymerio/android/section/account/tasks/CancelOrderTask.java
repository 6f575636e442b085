/*
 * Sends a cancellation for one order, with the given reason, through FdApi, and forwards the API
 * result to postSuccess without inspecting it.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class CancelOrderTask extends Task {

    /**
     * Fixed at construction, so each instance targets exactly one order and one reason.
     */
    private final long orderId;
    private final String cancelReason;
    private FdApiRequest mApiRequest;

    public CancelOrderTask(long orderId, String cancelReason) {
        super();

        this.orderId = orderId;
        this.cancelReason = cancelReason;
    }

    @Override
    protected void onCancel() {
        // Does nothing before onExecute, since no request exists yet.
        if (mApiRequest != null) mApiRequest.cancel();
    }

    @Override
    protected void onExecute() {
        mApiRequest = FdApi.cancelOrder(orderId, cancelReason, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
