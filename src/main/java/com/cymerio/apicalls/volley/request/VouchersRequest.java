/*
 * Issues the same voucher-list GET in two forms: one hands the parsed result to a listener, the
 * other completes a future that a caller can wait on.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.VouchersResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

/**
 * Lists the customer's vouchers. Fixed GET with no parameters.
 */
public class VouchersRequest extends FdApiRequest<VouchersResponseData> {

    public VouchersRequest(FdApiListener<VouchersResponseData> listener) {
        super(Request.Method.GET, "/voucher/list", VouchersResponseData.class, listener);
    }

    /**
     * Same path and response type; only the way the result is delivered differs.
     */
    public VouchersRequest(RequestFuture<FdApiResult<VouchersResponseData>> future) {
        super(Request.Method.GET, "/voucher/list", VouchersResponseData.class, future);
    }
}
