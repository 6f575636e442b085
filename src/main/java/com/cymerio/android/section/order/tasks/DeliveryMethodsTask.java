/*
 * Task that fetches delivery methods for one address id plus its request data and posts the raw
 * API result through postSuccess.
 */
package com.cymerio.android.section.order.tasks;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.DeliveryMethodsRequestData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class DeliveryMethodsTask extends Task {
    private FdApiRequest request;
    private long addressId;
    private DeliveryMethodsRequestData requestData;

    public DeliveryMethodsTask(long addressId, DeliveryMethodsRequestData requestData) {
        this.addressId = addressId;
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
        // Every outcome, failures included, is posted through postSuccess; only the result type
        // tells them apart.
        request = FdApi.getDeliveryMethods(addressId, requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                DeliveryMethodsTask.this.postSuccess(result);
            }
        });
    }
}
