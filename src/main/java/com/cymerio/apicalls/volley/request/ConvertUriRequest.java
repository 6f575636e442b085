/*
 * Builds a GET request that sends an Android Uri to /convert-url/ as a url query parameter and
 * parses the result as ConvertUriResponseData.
 */
package com.cymerio.apicalls.volley.request;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.models.ConvertUriResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ConvertUriRequest extends FdApiRequest<ConvertUriResponseData> {
    /**
     * uri.toString() is passed as the value; the path keeps its trailing slash before the query
     * that buildGetParams adds.
     */
    public ConvertUriRequest(@NonNull Uri uri, @NonNull FdApiListener<ConvertUriResponseData> listener) {
        super(
                Request.Method.GET,
                "/convert-url/" + FdApiUtils.buildGetParams("url", uri.toString()),
                ConvertUriResponseData.class,
                listener
        );
    }
}
