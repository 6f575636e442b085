/*
 * Adapts an FdApiListener so each result first passes through ApiResultHandler.handleResult, which
 * may rewrite the error message and apply header state, then reaches the subclass's onComplete.
 * Delivery is inline on the calling thread when no executor is set, or posted to the chosen
 * executor. One cached thread pool is shared by every instance that asks for it.
 */
package com.cymerio.android.apiresults;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ApiRequestListener<T> implements FdApiListener<T> {
    private Executor executor;
    private FdApiResult result;
    /**
     * Static, so all listeners built with useThreadPool true share one pool.
     */
    private static ExecutorService threadPool = Executors.newCachedThreadPool();

    protected ApiRequestListener() {
        // The default constructor delivers results inline.
        this(false);
    }

    protected abstract void onComplete(FdApiResult<T> result);

    private void dispatchResult(final FdApiResult result) {
        if (executor == null) {
            onComplete(result);
        } else {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    onComplete(result);
                }
            });
        }
    }

    @Override
    public void onFdApiResult(@NonNull FdApiResult<T> result) {
        // handleResult changes the same object, so onComplete sees any message it set.
        this.result = result;
        ApiResultHandler.handleResult(result);
        dispatchResult(this.result);
    }

    public ApiRequestListener(boolean useThreadPool) {
        // True selects the shared pool; false passes null, meaning inline delivery.
        this(useThreadPool ? threadPool : null);
    }

    public ApiRequestListener(Executor executor) {
        this.executor = executor;
    }
}
