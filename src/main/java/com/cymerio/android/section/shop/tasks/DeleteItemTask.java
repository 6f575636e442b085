/*
 * Reuses UpdateQuantityTask with 0 as its middle constructor argument and adds an undo bundle and
 * a flag, both public fields that the task only stores.
 */
package com.cymerio.android.section.shop.tasks;

import android.os.Bundle;

public class DeleteItemTask extends UpdateQuantityTask {

    public Bundle undoDeleteInfo;
    public boolean isAfterAddToWishlist;

    public DeleteItemTask(long cartId, long productVariantId, Bundle deletedItemInfo, boolean isAfterAddToWishlist) {
        super(cartId, 0, productVariantId);
        this.undoDeleteInfo = deletedItemInfo;
        this.isAfterAddToWishlist = isAfterAddToWishlist;
    }

    public DeleteItemTask(long cartId, long productVariantId, Bundle deletedItemInfo) {
        super(cartId, 0, productVariantId);
        // Set to false explicitly, which matches the field default.
        isAfterAddToWishlist = false;
        this.undoDeleteInfo = deletedItemInfo;
    }

}
