/*
 * Fetches refund methods with a GET to /return/refund-methods, parsed as RefundMethodsResponseData
 * and delivered to a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.RefundMethodsResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class RefundMethodsRequest extends FdApiRequest<RefundMethodsResponseData> {
    public RefundMethodsRequest(FdApiListener<RefundMethodsResponseData> listener, long orderId) {
        // Only a positive orderId is sent as order_id; 0 or a negative id requests the bare path
        // with no query.
        super(Request.Method.GET,
                "/return/refund-methods" + (orderId > 0
                        // if orderId is set
                        ? FdApiUtils.buildGetParams("order_id", String.valueOf(orderId))

                        //else
                        :""
                ),
                RefundMethodsResponseData.class,
                listener
        );
    }
}
