/*
 * Sends a cart update that raises one product's quantity by one, using a cart snapshot given at
 * construction. onExecute passes that snapshot to updateCart, which computes the new quantity and
 * starts the request; activeRequest keeps it so onCancel can cancel it. On completion listeners
 * get CODE_ITEM_ADDED only on success, then CODE_TASK_COMPLETE through the postSuccess override,
 * then the result.
 */
package com.cymerio.android.section.shop.tasks;

import androidx.annotation.Nullable;

import com.cymerio.android.apiresults.ApiRequestListener;
import com.cymerio.android.content.DataManager;
import com.cymerio.android.section.shop.bo.ShoppingCartBo;
import com.cymerio.apicalls.FdApiResult;
import com.cymerio.apicalls.models.CartListResponseData;
import com.cymerio.apicalls.models.CartProductItem;
import com.cymerio.apicalls.volley.FdApi;
import com.cymerio.apicalls.volley.FdApiRequest;
import com.cymerio.core.tasks.Task;

import java.util.List;

public class AddToCartTask extends Task {
    public static final int CODE_ITEM_ADDED = 1;
    public static final int CODE_TASK_COMPLETE = 2;

    public final long productId;
    public final long parentProductId;
    public final long categoryId;
    public final CartListResponseData crtCartData;
    public final long cartTimestamp;

    protected FdApiRequest activeRequest;
    private DataManager dataManager = DataManager.getInstance();

    public AddToCartTask(long productId, long parentProductId, long categoryId, CartListResponseData crtCartData, long cartTimestamp) {
        this.productId = productId;
        this.parentProductId = parentProductId;
        this.categoryId = categoryId;
        this.crtCartData = crtCartData;
        this.cartTimestamp = cartTimestamp;
    }

    @Override
    protected void onCancel() {
        if (activeRequest != null) {
            activeRequest.cancel();
        }
    }

    @Override
    protected void onExecute() {
        updateCart(crtCartData, cartTimestamp);
    }

    private void updateCart(@Nullable CartListResponseData cartData, long cartTimeStamp) {
        int quantityBefore;
        long cartTimeStampBefore = dataManager.getLastCartTimeStamp();
        if (cartData != null && cartData.getVendors() != null) {
            List<CartProductItem> allCartProducts = ShoppingCartBo.getAllProductsMerged(cartData);
            // Starts at 1 for the unit being added, so a product already in the cart with quantity
            // 2 yields 3. Because of the break, only the first merged entry with a matching
            // productId counts.
            quantityBefore = 1;

            for (CartProductItem cartProduct : allCartProducts) {
                if (cartProduct.productId == productId) {
                    quantityBefore += cartProduct.productQuantity;
                    break;
                }
            }
        } else {
            // Without a cart or vendor list the product is treated as absent: quantity 1 is sent,
            // and the DataManager's last cart timestamp replaces the one passed in.
            quantityBefore = 1;
            cartTimeStamp = cartTimeStampBefore;
        }

        activeRequest = FdApi.updateCart(productId, quantityBefore, cartTimeStamp, 0, categoryId, new ApiRequestListener() {
            @Override
            protected void onComplete(FdApiResult result) {
                if (result.getType() == FdApiResult.TYPE_SUCCESS) {
                    postProgress(CODE_ITEM_ADDED, null);
                }
                postSuccess(result);
            }
        });
    }

    /**
     * Posts CODE_TASK_COMPLETE before delegating, so each completed request, success or failure,
     * emits that progress code ahead of the result.
     */
    @Override
    protected void postSuccess(Object data) {
        postProgress(CODE_TASK_COMPLETE, null);
        super.postSuccess(data);
    }
}
