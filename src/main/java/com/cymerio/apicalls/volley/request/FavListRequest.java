/*
 * Fetches a wishlist page with a GET whose query string is built once, at construction, from
 * offset and wishlist_timestamp, so the request carries no body fields. Both constructors build
 * the same path and differ only in whether a listener or a RequestFuture receives
 * FavListResponseData.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FavListResponseData;
import com.cymerio.apicalls.util.FdApiUtils;
import com.cymerio.apicalls.volley.FdApiRequest;

public class FavListRequest extends FdApiRequest<FavListResponseData> {

    public FavListRequest(int offset, long wishlistTimestamp, FdApiListener<FavListResponseData> listener) {
        // The query comes from FdApiUtils.buildGetParams, given key and value pairs in order; for
        // example, offset 20 and timestamp 0 pass "20" and "0".
        super(
                Request.Method.GET,
                "/wishlist/" + FdApiUtils.buildGetParams(
                        "offset", String.valueOf(offset),
                        "wishlist_timestamp", String.valueOf(wishlistTimestamp)
                ),
                FavListResponseData.class,
                listener
        );
    }

    public FavListRequest(int offset, long wishlistTimestamp, RequestFuture<FdApiResult<FavListResponseData>> future) {
        super(
                Request.Method.GET,
                "/wishlist/" + FdApiUtils.buildGetParams(
                        "offset", String.valueOf(offset),
                        "wishlist_timestamp", String.valueOf(wishlistTimestamp)
                ),
                FavListResponseData.class,
                future
        );
    }
}
