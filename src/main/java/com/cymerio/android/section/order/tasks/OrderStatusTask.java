/*
 * Task that asks the API for the status of one order id and posts the raw result through
 * postSuccess, whether or not the request succeeded.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class OrderStatusTask extends Task {
    private FdApiRequest request;
    /**
     * This is final, so each task checks exactly one order.
     */
    private final long orderId;

    public OrderStatusTask(long orderId) {
        this.orderId = orderId;
    }

    @Override
    protected void onCancel() {
        // Guards against a cancel that arrives before onExecute has created the request.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.checkOrderStatus(orderId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                OrderStatusTask.this.postSuccess(result);
            }
        });
    }
}
