/*
 * Builds a GET request to /checkout/status-check that polls an order by id and parses the reply as
 * CheckOrderStatusResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.CheckOrderStatusResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class CheckOrderStatusRequest extends FdApiRequest<CheckOrderStatusResponseData> {
    /**
     * The id is added straight to the query, so 12 gives ?order_id=12.
     */
    public CheckOrderStatusRequest(long orderId, FdApiListener<CheckOrderStatusResponseData> listener) {
        super(
                Request.Method.GET,
                "/checkout/status-check?order_id=" + orderId,
                CheckOrderStatusResponseData.class,
                listener
        );
    }
}
