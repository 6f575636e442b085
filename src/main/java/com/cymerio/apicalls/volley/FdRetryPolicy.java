/*
 * Takes the timeout in seconds and multiplies it by 1000, so 30 becomes 30000 ms, with zero
 * retries. An AuthFailureError is rethrown at once; other errors also stop after one attempt.
 */
package com.cymerio.apicalls.volley;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.VolleyError;

public class FdRetryPolicy extends DefaultRetryPolicy {
	public static final int MAX_RETRIES = 0;

	public FdRetryPolicy(int requestTimeout) {
		super(requestTimeout * 1000, MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
	}

	@Override
	public void retry(VolleyError error) throws VolleyError {
		if (error instanceof AuthFailureError) {
			throw error;
		}
		super.retry(error);
	}
}
