/*
 * Fixes the HTTP method of a JSON request to POST and otherwise forwards to FdApiJsonRequest,
 * which turns requestData into the JSON body. Results go either to a listener or to a
 * RequestFuture, and each of these has a short constructor that passes false for isMojito.
 */
package com.cymerio.apicalls.volley;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

public class FdApiJsonPostRequest<ResponseDataType, RequestDataType> extends FdApiJsonRequest<ResponseDataType, RequestDataType> {
    public FdApiJsonPostRequest(final String url, final RequestDataType requestData, Class<ResponseDataType> cls, final FdApiListener<ResponseDataType> listener) {
        this(url, requestData, cls, listener, false);
    }

    /**
     * This is the listener form that reaches the base class; FdApiMojitoPostRequest passes true
     * for isMojito through here and through the matching future form.
     */
    public FdApiJsonPostRequest(final String url, final RequestDataType requestData, Class<ResponseDataType> cls, final FdApiListener<ResponseDataType> listener, boolean isMojito) {
        super(Method.POST, url, requestData, cls, listener, isMojito);
    }
    public FdApiJsonPostRequest(final String url, final RequestDataType requestData, Class<ResponseDataType> cls, final RequestFuture<FdApiResult<ResponseDataType>> future) {
        this(url, requestData, cls, future, false);
    }
    public FdApiJsonPostRequest(final String url, final RequestDataType requestData, Class<ResponseDataType> cls, final RequestFuture<FdApiResult<ResponseDataType>> future, boolean isMojito) {
        super(Method.POST, url, requestData, cls, future, isMojito);
    }
}
