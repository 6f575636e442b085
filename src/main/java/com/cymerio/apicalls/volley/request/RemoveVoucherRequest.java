/*
 * Removes a voucher by POSTing to /voucher/remove/{voucherId} with the timestamp as a form
 * parameter, decodes error replies as FdVoucherError, and delivers the result through a listener
 * or a RequestFuture.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FdError;
import com.cymerio.apicalls.models.FdVoucherError;
import com.cymerio.apicalls.models.VoucherOperationResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class RemoveVoucherRequest extends FdApiRequest<VoucherOperationResponseData> {

	/**
	 * Sent as the "timestamp" form field; both constructors set it after super(), and a
	 * constructor that skipped it would post 0.
	 */
	private long timestamp;

	public RemoveVoucherRequest(long voucherId, long timestamp, FdApiListener<VoucherOperationResponseData> listener) {

        super(Request.Method.POST,
                "/voucher/remove/" + voucherId,
				VoucherOperationResponseData.class,
                listener
        );

        this.timestamp = timestamp;

    }

    @Override
    protected Class<? extends FdError> getFdErrorClass() {
        // Makes error responses from this endpoint decode into FdVoucherError.
        return FdVoucherError.class;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A new map on each call, holding only the timestamp as a decimal string.
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", String.valueOf(timestamp));
        return params;
    }

	public RemoveVoucherRequest(long voucherId, long timestamp, RequestFuture<FdApiResult<VoucherOperationResponseData>> future) {
		super(Request.Method.POST,
				"/voucher/remove/" + voucherId,
				VoucherOperationResponseData.class,
				future
		);

		this.timestamp = timestamp;
	}
}
