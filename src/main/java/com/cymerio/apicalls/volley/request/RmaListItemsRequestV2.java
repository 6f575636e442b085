/*
 * Fetches return requests with a GET to /return-requests, parsed as RmaListItemsResponseDataV2 for
 * a listener; the optional index is sent as the page query parameter.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.Nullable;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.RmaListItemsResponseDataV2;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.Map;

public class RmaListItemsRequestV2 extends FdApiRequest<RmaListItemsResponseDataV2> {
    public RmaListItemsRequestV2(@Nullable Integer index, FdApiListener<RmaListItemsResponseDataV2> listener) {

		super(
		        Request.Method.GET,
                "/return-requests" + (index != null
                        // if index present
                        ? FdApiUtils.buildGetParams("page", String.valueOf(index))
                        // else
                        : ""),
                RmaListItemsResponseDataV2.class,
                listener
        );
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Adds nothing; the parameters are whatever the base request returns.
        return super.getParams();
    }
}
