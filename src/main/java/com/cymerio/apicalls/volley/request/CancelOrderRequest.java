/*
 * Posts a cancellation for one order. One constructor reports through a listener, the other
 * through a RequestFuture that a caller can block on. Both build the same path and keep the refund
 * method for getParams, which supplies the form fields.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CancelOrderResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Cancels a whole order. The refund method goes as the form field refund_method, only when given.
 */
public class CancelOrderRequest extends FdApiRequest<CancelOrderResponseData> {

    private final String refundMethod;

    public CancelOrderRequest(long orderId, String refundMethod, FdApiListener<CancelOrderResponseData> listener) {
        // The order id is appended to the path, so 42 gives /order/cancel/42.
        super(Request.Method.POST, "/order/cancel/" + orderId, CancelOrderResponseData.class, listener);
        this.refundMethod = refundMethod;
    }

    public CancelOrderRequest(long orderId, String refundMethod, RequestFuture<FdApiResult<CancelOrderResponseData>> future) {
        super(Request.Method.POST, "/order/cancel/" + orderId, CancelOrderResponseData.class, future);
        this.refundMethod = refundMethod;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> params = new HashMap<>();
        // When the refund method is null, the field is left out and the map stays empty.
        if (refundMethod != null) {
            params.put("refund_method", refundMethod);
        }
        return params;
    }
}
