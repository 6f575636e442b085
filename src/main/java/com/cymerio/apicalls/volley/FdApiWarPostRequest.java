/*
 * Builds POST requests whose URL is this class's own static WAR base URL plus the path; it hands
 * that URL and the request data to FdApiJsonPostRequest with true as the last argument. This base
 * URL is kept apart from FdApiWarGetRequest's, so each class's setter must be called before its
 * requests are built.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

public class FdApiWarPostRequest<ResponseDataType, RequestDataType> extends FdApiJsonPostRequest<ResponseDataType, RequestDataType> {
	private static String baseWarUrl;

	public static void setBaseWarUrl(String baseWarUrl) {
		FdApiWarPostRequest.baseWarUrl = baseWarUrl;
	}

	public FdApiWarPostRequest(@NonNull String relativeUrl, @NonNull RequestDataType requestData, Class<ResponseDataType> responseClass, FdApiListener<ResponseDataType> listener) {
		super(baseWarUrl + relativeUrl, requestData, responseClass, listener, true);
	}

	public FdApiWarPostRequest(@NonNull String relativeUrl, @NonNull RequestDataType requestData, Class<ResponseDataType> responseClass, RequestFuture<FdApiResult<ResponseDataType>> future) {
		super(baseWarUrl + relativeUrl, requestData, responseClass, future, true);
	}
}
