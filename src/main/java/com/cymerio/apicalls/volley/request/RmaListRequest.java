/*
 * Fetches the RMA list with a GET to /return/rma/list, parsed as RmaListResponseData for a
 * listener.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.RmaListResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class RmaListRequest extends FdApiRequest<RmaListResponseData> {
    public RmaListRequest(@Nullable Integer index, FdApiListener<RmaListResponseData> listener) {
		super(
		        Request.Method.GET,
                "/return/rma/list" + (index != null
                        // if index present
                        ? ("/" + index)
                        // else
                        : ""),
                RmaListResponseData.class,
                listener
        );
    }
}
