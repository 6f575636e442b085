/*
 * Fetches one home-widgets set by id with a GET request. One constructor reports through a
 * listener and the other through a blocking future, and both store whether response headers should
 * be parsed.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.HomeWidgetsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class HomeWidgetsRequest extends FdApiRequest<HomeWidgetsResponseData> {
    /**
     * Fixed at construction and returned unchanged by shouldParseResponseHeaders, so each instance
     * decides its own header parsing.
     */
    private final boolean parseResponseHeaders;

    public HomeWidgetsRequest(@NonNull Long widgetsId, FdApiListener<HomeWidgetsResponseData> listener, boolean parseResponseHeaders) {
        super(Method.GET,"/home-widgets/" + widgetsId,HomeWidgetsResponseData.class,  listener);
        this.parseResponseHeaders = parseResponseHeaders;
    }

    @Override
    public boolean shouldParseResponseHeaders() {
        return parseResponseHeaders;
    }

    /**
     * Takes the same path and parse target as the listener constructor, but the result arrives
     * through the future.
     */
    public HomeWidgetsRequest(@NonNull Long widgetsId, RequestFuture<FdApiResult<HomeWidgetsResponseData>> requestFuture, boolean parseResponseHeaders) {
        super(Method.GET,
            "/home-widgets/" + widgetsId,
            HomeWidgetsResponseData.class,
            requestFuture);
        this.parseResponseHeaders = parseResponseHeaders;
    }
}
