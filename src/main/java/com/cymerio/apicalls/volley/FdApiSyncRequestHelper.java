/*
 * Waits on a RequestFuture, turns any failure into an error result, and then passes the result to
 * the subclass through processResult.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiError;
import com.cymerio.apicalls.FdApiResult;

public abstract class FdApiSyncRequestHelper<T> {

	protected RequestFuture<FdApiResult<T>> future;
	protected FdApiResult<T> result = new FdApiResult<>();

	public FdApiSyncRequestHelper(@NonNull RequestFuture<FdApiResult<T>> future) {
		this.future = future;
	}
	
	/**
	 * future.get() waits with no timeout. A failure whose cause is an FdVolleyError keeps its
	 * error and header; any other failure, such as an interruption, becomes FD_UNKNOWN_ERROR.
	 */
	public FdApiResult<T> getSyncResult() {
		try {
			result = future.get();
		} catch (Exception e) {
			if(e.getCause() instanceof FdVolleyError){
				FdVolleyError cause = (FdVolleyError)e.getCause();
				result.setError(cause.getFdApiError());
				result.setHeader(cause.getHeader());
			} else {
				result.setError(new FdApiError("FD_UNKNOWN_ERROR"));
			}
		}

		processResult(result);

		return result;
	}

	protected abstract void processResult(@NonNull FdApiResult result);
}
