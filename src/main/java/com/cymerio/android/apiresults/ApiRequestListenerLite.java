/*
 * Reduces an API result to a success flag through ApiResultHandler.isSuccessful, which also logs
 * errors and applies header state, then passes the flag to onComplete.
 */
package com.cymerio.android.apiresults;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

public abstract class ApiRequestListenerLite<T> implements FdApiListener<T> {

    public ApiRequestListenerLite() {
        super();
    }

    protected abstract void onComplete(boolean success);

    @Override
    public void onFdApiResult(@NonNull FdApiResult<T> result) {
        onComplete(ApiResultHandler.isSuccessful(result));
    }
}
