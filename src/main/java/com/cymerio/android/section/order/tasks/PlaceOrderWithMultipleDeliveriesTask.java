/*
 * Runs one order-placement API call as a Task. onExecute sends the request body given to the
 * constructor through FdApi.placeOrderWithMultipleDeliveries and passes the FdApiResult that
 * onComplete receives, unchanged, to postSuccess. onCancel cancels the request held from that
 * call. The body stays readable afterwards, so callers can see which card token the order used.
 */
package com.cymerio.android.section.order.tasks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.apicalls.volley.request.PlaceOrderWithMultipleDeliveriesRequest;
import com.cymerio.core.tasks.Task;

public class PlaceOrderWithMultipleDeliveriesTask extends Task {

    private PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody requestBody;
    private FdApiRequest request;

    public PlaceOrderWithMultipleDeliveriesTask(@NonNull PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    @Nullable
    public Long getCardTokenIdUsedInRequestBody() {
        // Read straight from the constructor's body, so this is null whenever that body carries no
        // card token id.
        return requestBody.cardTokenId;
    }

    @NonNull
    public PlaceOrderWithMultipleDeliveriesRequest.PlaceOrderRequestBody getPlaceOrderRequestData() {
        return requestBody;
    }

    @Override
    protected void onCancel() {
        // request is only set by onExecute, so a cancel that arrives before execution has nothing
        // to stop.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // The returned request is kept so onCancel can reach it.
        request = FdApi.placeOrderWithMultipleDeliveries(requestBody, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult fdApiResult) {
                postSuccess(fdApiResult);
            }
        });
    }
}
