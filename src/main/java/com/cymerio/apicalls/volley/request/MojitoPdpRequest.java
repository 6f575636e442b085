/*
 * Posts product detail view data to the Mojito endpoint through FdApiMojitoPostRequest. The reply
 * is parsed as a plain Object, and there is one constructor for a listener and one for a future.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.MojitoPdpRequestData;
import com.cymerio.apicalls.volley.FdApiMojitoPostRequest;

public class MojitoPdpRequest extends FdApiMojitoPostRequest<Object, MojitoPdpRequestData>{
    public MojitoPdpRequest(@NonNull MojitoPdpRequestData requestData, FdApiListener<Object> listener) {
        super("/mobile/product_detail_view", requestData, Object.class, listener);
    }

    /**
     * Same path, body and parse target as the listener constructor; only the way the result is
     * delivered differs.
     */
    public MojitoPdpRequest(@NonNull MojitoPdpRequestData requestData, RequestFuture<FdApiResult<Object>> requestFuture) {
        super("/mobile/product_detail_view", requestData, Object.class,
            requestFuture);
    }
}
