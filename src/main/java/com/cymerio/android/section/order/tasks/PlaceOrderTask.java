/*
 * Task that sends the order request data to the API to place an order and posts the raw result
 * through postSuccess, whatever its type. The request data is kept so a receiver can read back
 * what was sent.
 */
package com.cymerio.android.section.order.tasks;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.apicalls.volley.request.PlaceOrderRequest;
import com.cymerio.core.tasks.Task;

public class PlaceOrderTask extends Task {
    private FdApiRequest request;
    private PlaceOrderRequest.PlaceOrderRequestData requestData;

    public PlaceOrderTask(@NonNull PlaceOrderRequest.PlaceOrderRequestData requestData) {
        this.requestData = requestData;
    }

    @NonNull
    public PlaceOrderRequest.PlaceOrderRequestData getPlaceOrderRequestData() {
        return requestData;
    }

    /**
     * Returns the same object as getPlaceOrderRequestData, so the two getters are interchangeable.
     */
    public
    @NonNull
    PlaceOrderRequest.PlaceOrderRequestData getRequestParams() {
        return requestData;
    }

    @Override
    protected void onCancel() {
        // request is null until onExecute runs, so an early cancel does nothing.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.placeOrder(requestData, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                PlaceOrderTask.this.postSuccess(result);
            }
        });
    }
}
