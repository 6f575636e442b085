/*
 * Loads the refund methods for a given filter id from the API and posts the result as success,
 * whatever its type.
 */
package com.cymerio.android.section.account.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.RefundMethodsRequest;
import com.cymerio.core.tasks.Task;

public class RefundListTask extends Task {
    private RefundMethodsRequest request;
    private final long refundFilterId;

    public RefundListTask(long refundFilterId) {
        this.refundFilterId = refundFilterId;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The listener is passed before refundFilterId in this call. The request is kept as a
        // RefundMethodsRequest so onCancel can abort it.
        request = FdApi.listRefundMethods(new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult apiResult) {
                postSuccess(apiResult);
            }
        }, refundFilterId);
    }
}
