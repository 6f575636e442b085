/*
 * Issues a GET to the given platform URL, passing the URL parameters and the result future
 * straight to GenericRequest.
 */
package com.cymerio.apicalls.volley;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;

import java.util.Map;

public class CriteoTrackingRequest extends GenericRequest {
    public CriteoTrackingRequest(@NonNull Map<String, Object> urlParams, RequestFuture<String> future, String platformUrl){
        super(Method.GET, platformUrl, urlParams, future);
    }
}
