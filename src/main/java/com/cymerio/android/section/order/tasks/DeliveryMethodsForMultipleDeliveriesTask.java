/*
 * Task that fetches delivery methods for several deliveries from a single request data object and
 * posts the raw API result. The stored request lets onCancel stop a call that is still in flight.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class DeliveryMethodsForMultipleDeliveriesTask extends Task {
    private FdApiRequest request;
    private DeliveryMethodsRequestData requestData;

    public DeliveryMethodsForMultipleDeliveriesTask(DeliveryMethodsRequestData requestData) {
        this.requestData = requestData;
    }

    @Override
    protected void onCancel() {
        // request is null until onExecute runs, so a cancel that comes first does nothing.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // Failed results are posted through postSuccess as well; only the result type tells them
        // apart.
        request = FdApi.getDeliveryMethodsForMultipleDeliveries(requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                DeliveryMethodsForMultipleDeliveriesTask.this.postSuccess(result);
            }
        });
    }
}
