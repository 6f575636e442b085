/*
 * Callback that receives the finished FdApiResult of a call, whether success or error.
 */
package com.cymerio.apicalls;

import androidx.annotation.NonNull;

public interface FdApiListener<T> {

    void onFdApiResult(@NonNull FdApiResult<T> pResult);
}
