/*
 * Tag Manager tag that sends an HTTP request through Volley. execute takes url and request_method
 * out of the map, builds a GenericRequest from them and the remaining entries, and queues it on
 * the shared RequestManager. The same instance is the success and error listener, and both
 * callbacks only log the request and its result at debug level.
 */
package com.cymerio.android.firebase;

import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cymerio.apicalls.volley.GenericRequest;
import com.cymerio.apicalls.volley.RequestManager;
import com.google.android.gms.tagmanager.CustomTagProvider;

import java.util.Map;

@Keep
public class RequestTagProvider implements CustomTagProvider, Response.Listener<String>, Response.ErrorListener {

    private static final String TAG = "RequestTagProvider";
    private static final String REQUEST_METHOD = "request_method";
    @Nullable
    private GenericRequest request;

    @Override
    public void execute(Map<String, Object> map) {
        if(map != null) {
            // remove changes the caller's map so that neither url nor request_method is sent along
            // with the other entries; url must be a String or the cast throws.
            String url = (String) map.remove("url");
            // Stays 0, which is GET in Volley's Request.Method, when request_method is missing or
            // not an integer; a missing value becomes the text "null" and fails parsing.
            int stringRequestMethod = 0;
            try {
                String requestMethodObject = String.valueOf(map.remove(REQUEST_METHOD));
                stringRequestMethod = Integer.parseInt(requestMethodObject);
            } catch (NumberFormatException ignored){
            }
            if(url != null){
                request = new GenericRequest(stringRequestMethod, url, map,this, this);
                RequestManager.getInstance().add(request);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError errorResponse) {
        Log.d(TAG, "request:" + request);
        Log.d(TAG, "errorResponse:" + errorResponse);
    }

    @Override
    public void onResponse(String response) {
        Log.d(TAG, "request:" + request);
        Log.d(TAG, "response:" + response);
    }
}
