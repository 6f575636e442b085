/*
 * Fetches one item of a return request with a GET to /return-request/{rmaId}/{itemId}; e.g. ids 8
 * and 21 give "/return-request/8/21". The reply is parsed as RmaDetailsItemResponseDataV2 for a
 * listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.RmaDetailsItemResponseDataV2;
import com.cymerio.apicalls.volley.FdApiRequest;

public class RmaDetailsItemRequestV2 extends FdApiRequest<RmaDetailsItemResponseDataV2> {
    public RmaDetailsItemRequestV2(long rmaId, long itemId, FdApiListener<RmaDetailsItemResponseDataV2> listener) {
		super(
		        Request.Method.GET,
				"/return-request/" + rmaId + "/" + itemId,
                RmaDetailsItemResponseDataV2.class,
                listener
        );
    }
}
