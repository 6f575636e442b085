/*
 * Requests the list of cancel reasons for an order or a vendor. The listener constructor and the
 * future constructor share buildPath, so both build the same URL from the same ids.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CancelReasonsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ListCancelReasonsRequest extends FdApiRequest<CancelReasonsResponseData> {
    public ListCancelReasonsRequest(FdApiListener<CancelReasonsResponseData> listener, Long vendorId, Long orderId) {
        super(Method.GET, buildPath(vendorId, orderId),CancelReasonsResponseData.class, listener);
    }

    /**
     * The order id takes priority and the vendor id is used only when the order id is null. Order
     * 7 with vendor 3 gives "?order_id=7", and a null order with vendor 3 gives "?vendor_id=3".
     */
    private static String buildPath(Long vendorId, Long orderId) {
        return orderId != null
                ? "/order/list-cancel-reasons?order_id=" + orderId
                : "/order/list-cancel-reasons?vendor_id=" + vendorId;
    }

    public ListCancelReasonsRequest(RequestFuture<FdApiResult<CancelReasonsResponseData>> requestFuture, Long vendorId, Long orderId) {
        super(Method.GET,
            buildPath(vendorId, orderId),
            CancelReasonsResponseData.class,
            requestFuture);
    }
}
