/*
 * Builds JSON requests sent as PUT, in the same shape as the POST variant. Constructors deliver to
 * a listener or to a RequestFuture and forward to FdApiJsonRequest, which serializes requestData
 * as the JSON body.
 */
package com.cymerio.apicalls.volley;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

public class FdApiJsonPutRequest<ResponseDataType, RequestDataType> extends FdApiJsonRequest<ResponseDataType, RequestDataType> {
    /**
     * Delegates with isMojito set to false. The request is sent as PUT, as in every constructor of
     * this class.
     */
    public FdApiJsonPutRequest(int method, String url, RequestDataType requestData, Class<ResponseDataType> responseClass, FdApiListener<ResponseDataType> listener) {
        this(url, requestData, responseClass, listener, false);
    }

    public FdApiJsonPutRequest(final String url, final RequestDataType requestData, Class<ResponseDataType> cls, final FdApiListener<ResponseDataType> listener, boolean isMojito) {
        super(Method.PUT, url, requestData, cls, listener, isMojito);
    }
    public FdApiJsonPutRequest(int method, String url, RequestDataType requestData, Class<ResponseDataType> responseClass, final RequestFuture<FdApiResult<ResponseDataType>> future) {
        this(url, requestData, responseClass, future, false);
    }
    public FdApiJsonPutRequest(final String url, final RequestDataType requestData, Class<ResponseDataType> cls, final RequestFuture<FdApiResult<ResponseDataType>> future, boolean isMojito) {
        super(Method.PUT, url, requestData, cls, future, isMojito);
    }
}
