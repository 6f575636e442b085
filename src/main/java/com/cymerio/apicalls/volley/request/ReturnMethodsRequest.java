/*
 * Asks for return methods by POSTing ReturnMethodsRequestData as a UTF-8 JSON body to
 * /return/methods-by-product and parses the reply as ReturnMethodsResponseData for a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ReturnMethodsRequestData;
import com.cymerio.apicalls.models.ReturnMethodsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ReturnMethodsRequest extends FdApiRequest<ReturnMethodsResponseData> {
	private static final String CONTENT_TYPE =
			String.format("application/json; charset=%s", "utf-8");
	private ReturnMethodsRequestData requestData;

	public ReturnMethodsRequest(ReturnMethodsRequestData requestData,
								FdApiListener<ReturnMethodsResponseData> listener) {
		super(
				Request.Method.POST,
				"/return/methods-by-product",
				ReturnMethodsResponseData.class,
				listener
		);

		this.requestData = requestData;
	}



	@Override
	public byte[] getBody() throws AuthFailureError {
		// With no request data, or when serialising or encoding throws, getBody returns null
		// instead of JSON bytes.
		if (requestData != null) {
			final String fdBody = gson.toJson(requestData);
			try {
				return fdBody.getBytes("utf-8");
			} catch (Exception uee) {
				return null;
			}
		} else
			return null;
	}

	@Override
	public String getBodyContentType() {
		return CONTENT_TYPE;
	}
}
