/*
 * Fetches the home widgets of one shop by GET on a path ending in the shop id, and delivers the
 * result through a future.
 */
package com.cymerio.apicalls.volley.request;

import androidx.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.HomeWidgetsResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

public class ShopInShopHomeWidgetsRequest extends FdApiRequest<HomeWidgetsResponseData> {

    /**
     * Fixed at construction and returned by the override below, so each caller decides per request
     * whether response headers are parsed.
     */
    private final boolean parseResponseHeaders;

    public ShopInShopHomeWidgetsRequest(@NonNull Long shopId, RequestFuture<FdApiResult<HomeWidgetsResponseData>> requestFuture, boolean parseResponseHeaders) {
        super(Request.Method.GET, "/shop-widgets/" + shopId, HomeWidgetsResponseData.class, requestFuture);
        this.parseResponseHeaders = parseResponseHeaders;
    }

    @Override
    public boolean shouldParseResponseHeaders() {
        return parseResponseHeaders;
    }
}
