/*
 * Builds a POST request whose URL is the shared baseMojitoUrl followed by a suffix given by the
 * caller, always sent with isMojito set to true.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

public class FdApiMojitoPostRequest<ResponseDataType, RequestDataType> extends FdApiJsonPostRequest<ResponseDataType, RequestDataType> {
    /**
     * Static and shared by all instances. setBaseMojitoUrl must run before any constructor,
     * because the URL is joined once at construction and a null base would put the text "null"
     * before the suffix.
     */
    private static String baseMojitoUrl;
    public static void setBaseMojitoUrl(String baseMojitoUrl) {
        FdApiMojitoPostRequest.baseMojitoUrl = baseMojitoUrl;
    }
    public FdApiMojitoPostRequest(@NonNull final String platformUrlSuffix, @NonNull final RequestDataType requestData, Class<ResponseDataType> cls, final FdApiListener<ResponseDataType> listener) {
        super(baseMojitoUrl + platformUrlSuffix, requestData, cls, listener, true);
    }
    public FdApiMojitoPostRequest(@NonNull final String platformUrlSuffix, @NonNull final RequestDataType requestData, Class<ResponseDataType> cls, final RequestFuture<FdApiResult<ResponseDataType>> future) {
        super(baseMojitoUrl + platformUrlSuffix, requestData, cls, future, true);
    }
}
