/*
 * Fetches the return order list with a plain GET to /return/order/list, without parameters, and
 * parses it as ReturnOrdersResponseData for a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ReturnOrdersResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ReturnOrdersRequest extends FdApiRequest<ReturnOrdersResponseData> {
    public ReturnOrdersRequest(FdApiListener<ReturnOrdersResponseData> listener) {
		super(
		        Request.Method.GET,
                "/return/order/list",
                ReturnOrdersResponseData.class,
                listener
        );
    }
}
