/*
 * Posts to /wishlist/delete/ with the product id under rvx_product_id plus the wishlist timestamp,
 * and returns FavDeleteResponseData by listener or RequestFuture. It mirrors the add request but
 * sends no tag_id.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FavDeleteResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class FavDeleteRequest extends FdApiRequest<FavDeleteResponseData> {

    /**
     * Final primitives, so both keys are always present; a timestamp of 0 is sent as "0".
     */
    private final long wishlistTimestamp;
    private final long productId;

    /**
     * Callback style: the listener receives the result.
     */
    public FavDeleteRequest(long wishlistTimestamp, long productId, FdApiListener<FavDeleteResponseData> listener) {
        super(Request.Method.POST, "/wishlist/delete/", FavDeleteResponseData.class, listener);
        this.wishlistTimestamp = wishlistTimestamp;
        this.productId = productId;
    }

    /**
     * Future style, for callers that wait on the RequestFuture.
     */
    public FavDeleteRequest(long wishlistTimestamp, long productId, RequestFuture<FdApiResult<FavDeleteResponseData>> future) {
        super(Request.Method.POST, "/wishlist/delete/", FavDeleteResponseData.class, future);
        this.wishlistTimestamp = wishlistTimestamp;
        this.productId = productId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // A new map is built on every call.
        Map<String, String> params = new HashMap<>();

        params.put("rvx_product_id", String.valueOf(productId));

        params.put("wishlist_timestamp", String.valueOf(wishlistTimestamp));

        return params;
    }
}
