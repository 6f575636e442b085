/*
 * Submits a return by POSTing ReturnAddRequestData to /return/add as a UTF-8 JSON body serialised
 * with the base request's gson, and parses the reply as ReturnAddResponseData for a listener.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ReturnAddRequestData;
import com.cymerio.apicalls.models.ReturnAddResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.io.UnsupportedEncodingException;

public class ReturnAddRequest extends FdApiRequest<ReturnAddResponseData> {
    /**
     * Declares the body as UTF-8 JSON to match what getBody produces.
     */
    private static final String CONTENT_TYPE =
            String.format("application/json; charset=%s", "utf-8");
    private ReturnAddRequestData requestData;

	public ReturnAddRequest(ReturnAddRequestData requestData,
							FdApiListener<ReturnAddResponseData> listener) {
		super(
				Request.Method.POST,
				"/return/add",
				ReturnAddResponseData.class,
				listener
		);

		this.requestData = requestData;
	}



    @Override
    public byte[] getBody() throws AuthFailureError {
        // Replaces Volley's form-encoded body with JSON; if UTF-8 encoding throws, the stack trace
        // is printed and the error is rethrown unchecked, so no body is sent.
        final String fdBody = gson.toJson(requestData);
        try {
            return fdBody.getBytes("utf-8");
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();

            throw new RuntimeException(uee);
        }
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }
}
