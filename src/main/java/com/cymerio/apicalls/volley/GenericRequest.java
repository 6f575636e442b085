/*
 * Sends a Volley string request whose params travel in the query string for GET and as a
 * stringified form body for every other method. The GET URL is built by
 * FdApiUtils.buildUrlWithParams at construction time, while non-GET values are copied into the
 * params field that getParams returns. The listener constructor serves asynchronous callers; the
 * RequestFuture constructor serves callers that block on the result.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.cymerio.apicalls.util.FdApiUtils;

import java.util.HashMap;
import java.util.Map;

public class GenericRequest extends StringRequest {
    private final String tag = getClass().getSimpleName();

    /**
     * Stays empty for GET, so getParams then returns an empty map and no form body is sent.
     */
    private Map params = new HashMap();

    public GenericRequest(int method, @NonNull String url, @NonNull Map<String, Object> params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, method == Method.GET ? FdApiUtils.buildUrlWithParams(url, params) : url, listener, errorListener);
        if (method != Method.GET) {
            // Non-GET requests send the params in the body, stringified
            for (String key : params.keySet()) {
                // String.valueOf turns each value into text, e.g. 5 becomes "5" and a null value
                // becomes the string "null".
                this.params.put(key, String.valueOf(params.get(key)));
            }

        }
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        return params;
    }

    @Override
    public Priority getPriority() {
        // Volley dispatches higher-priority requests first, so these wait behind any queued
        // request of NORMAL or higher priority.
        return Priority.LOW;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }

    public GenericRequest(int method, @NonNull String url, @NonNull Map<String, Object> params, RequestFuture<String> future) {
        // The future is both success and error listener, so a blocking get() on it returns the
        // body string or throws with the Volley error.
        super(method, method == Method.GET ? FdApiUtils.buildUrlWithParams(url, params) : url, future, future);
        if (method != Method.GET) {
            // Non-GET requests send the params in the body, stringified
            for (String key : params.keySet()) {
                this.params.put(key, String.valueOf(params.get(key)));
            }

        }
    }
}
