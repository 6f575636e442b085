/*
 * Posts to /wishlist/add/, with the result delivered by listener or RequestFuture. The three longs
 * are captured as final fields, and getParams writes them as form fields: the product under
 * rvx_product_id, alongside tag_id and wishlist_timestamp.
 */
package com.cymerio.apicalls.volley.request;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.RequestFuture;
import com.cymerio.apicalls.FdApiListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.volley.FdApiRequest;

import java.util.HashMap;
import java.util.Map;

public class FavAddRequest extends FdApiRequest<FavAddResponseData> {

    /**
     * Primitive longs have no null state, so every key is always sent; 0 becomes "0".
     */
    private final long wishlistTimestamp;
    private final long productId;
    private final long tagId;

    public FavAddRequest(long wishlistTimestamp, long productId, long tagId, FdApiListener<FavAddResponseData> listener) {
        super(Request.Method.POST, "/wishlist/add/", FavAddResponseData.class, listener);
        this.wishlistTimestamp = wishlistTimestamp;
        this.productId = productId;
        this.tagId = tagId;
    }

    public FavAddRequest(long wishlistTimestamp, long productId, long tagId, RequestFuture<FdApiResult<FavAddResponseData>> future) {
        super(Request.Method.POST, "/wishlist/add/", FavAddResponseData.class, future);
        this.wishlistTimestamp = wishlistTimestamp;
        this.productId = productId;
        this.tagId = tagId;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // HashMap keeps no key order, so the order of the puts does not fix the order of the
        // fields.
        Map<String, String> params = new HashMap<>();

        params.put("rvx_product_id", String.valueOf(productId));

        params.put("tag_id", String.valueOf(tagId));

        params.put("wishlist_timestamp", String.valueOf(wishlistTimestamp));

        return params;
    }
}
