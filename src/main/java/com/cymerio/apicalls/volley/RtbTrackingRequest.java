/*
 * Sends a blocking GET to a fixed tracking URL, with GenericRequest appending every given param to
 * the query string.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

public class RtbTrackingRequest extends GenericRequest {

    public RtbTrackingRequest(@NonNull Map<String, Object> params, RequestFuture<String> future) {
        super(Method.GET, "https://creativecdn.com/partner/omni/postbacks", params, future);
    }
}
