/*
 * Issues GET requests to this class's own static WAR base URL plus the given path. The URL is
 * passed as absolute, so the base API URL is not prefixed, and Accept and the current role are
 * added to the inherited headers. setBaseWarUrl must run first; until then the field is null, and
 * string concatenation makes the URL start with "null".
 */
package com.cymerio.apicalls.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

import java.util.Map;

public class FdApiWarGetRequest<ResponseDataType, RequestDataType> extends FdApiRequest<ResponseDataType> {
	private static String baseWarUrl;

	public static void setBaseWarUrl(String baseWarUrl) {
		FdApiWarGetRequest.baseWarUrl = baseWarUrl;
	}

	public FdApiWarGetRequest(String relativeUrl, Class<ResponseDataType> responseClass, FdApiListener<ResponseDataType> listener) {
		super(Method.GET, baseWarUrl + relativeUrl, responseClass, listener, true);
	}

	public FdApiWarGetRequest(String relativeUrl, Class<ResponseDataType> responseClass, RequestFuture<FdApiResult<ResponseDataType>> future) {
		super(Method.GET, baseWarUrl + relativeUrl, responseClass, future, true);
	}

	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		Map<String, String> headers = super.getHeaders();
		headers.put("Accept", "application/json");
		headers.put("x-mobile-api-auth-roles", RequestManager.getInstance().getRole());
		return headers;
	}
}
