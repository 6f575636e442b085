/*
 * Plugs ApiResultHandler.handleResult into FdApiSyncRequestHelper as processResult, so synchronous
 * future-based Volley requests get the same error-message and header handling as listener
 * callbacks.
 */
package com.cymerio.android.apiresults;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApiSyncRequestHelper;

public class ApiSyncRequestHelper<T> extends FdApiSyncRequestHelper<T> {

    public ApiSyncRequestHelper(@NonNull RequestFuture<FdApiResult<T>> future) {
        super(future);
    }

    @Override
    protected void processResult(@NonNull FdApiResult result) {
        ApiResultHandler.handleResult(result);
    }
}
