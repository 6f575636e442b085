/*
 * Adds a product to the user's wish list through FdApi.addToWishList, keeping the request so
 * onCancel can cancel it. One constructor reads the product, parent and category ids from a
 * checkout order item and sets isAddFromWidget false. The other takes the ids and the flag
 * directly and leaves checkoutOrderProductItem null. On completion listeners get CODE_ITEM_ADDED
 * with the server message only on success, then CODE_TASK_COMPLETE, then the result.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.NonNull;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.FavAddResponseData;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

public class AddToFavTask extends Task {
    public static final int CODE_ITEM_ADDED = 1;
    public static final int CODE_TASK_COMPLETE = 2;

    public final long productId;
    public final long parentProductId;
    public final long categoryId;

    public final boolean isAddFromWidget;
    public final CheckoutOrderProductItem checkoutOrderProductItem;

    private long userId;

    protected FdApiRequest request;

    public AddToFavTask(@NonNull CheckoutOrderProductItem checkoutOrderProductItem, long userId) {
        this.checkoutOrderProductItem = checkoutOrderProductItem;
        this.productId = checkoutOrderProductItem.getProductId();
        this.parentProductId = checkoutOrderProductItem.getParentProductId();
        // The category id comes from the item's product tag.
        this.categoryId = checkoutOrderProductItem.getProductTag();
        this.userId = userId;
        isAddFromWidget = false;
    }

    public AddToFavTask(long userId, long productId, long parentProductId, long categoryId, boolean isAddFromWidget) {
        this.checkoutOrderProductItem = null;
        this.userId = userId;
        this.productId = productId;
        this.parentProductId = parentProductId;
        this.categoryId = categoryId;
        this.isAddFromWidget = isAddFromWidget;
    }

    @Override
    protected void onCancel() {
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    protected void onExecute() {
        // Only userId, productId and categoryId are sent; parentProductId and isAddFromWidget are
        // not part of the request.
        request = FdApi.addToWishList(userId, productId, categoryId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    FavAddResponseData data = (FavAddResponseData) result.getResponse();
                    // A null response body still reports the addition, with an empty message.
                    String message = data != null ? data.message : "";
                    postProgress(CODE_ITEM_ADDED, message);
                }

                // Posted whether or not the request succeeded, always before postSuccess.
                postProgress(CODE_TASK_COMPLETE, null);

                postSuccess(result);
            }
        });
    }
}
