/*
 * Deletes one wishlist item, identified by its wishlist id and product id, through a single FdApi
 * call and passes the raw result to postSuccess without checking its type.
 */
package com.cymerio.android.section.shop.tasks;

import android.os.Bundle;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.request.FavDeleteRequest;
import com.cymerio.core.tasks.Task;

public class DeleteFavItemTask extends Task {

    /**
     * Null until onExecute runs, so cancelling before then does nothing.
     */
    private FavDeleteRequest request;
    private long wishlistItemId;
    public final long productId;
    /**
     * Public and mutable; the request never uses it, and the task only keeps it for code that
     * reads it later.
     */
    public Bundle undoDeleteInfo;

    public DeleteFavItemTask(long wishlistItemId, long productId,
                             Bundle deletedItemInfo) {
        this.wishlistItemId = wishlistItemId;
        this.productId = productId;
        this.undoDeleteInfo = deletedItemInfo;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        request = FdApi.deleteFromWishList(wishlistItemId, productId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                postSuccess(result);
            }
        });
    }
}
