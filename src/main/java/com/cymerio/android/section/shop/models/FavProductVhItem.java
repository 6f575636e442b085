/*
 * Favorites list row that wraps a product item with nine boolean display flags and an advantage
 * value. equals compares every flag and the product id, but neither advantage nor other product
 * fields, so a change there alone leaves the row equal. hashCode uses super's hash and productId
 * only.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.models.FavProductItem;

public class FavProductVhItem extends VhItem {
    private final FavProductItem favProductItem;
    private final boolean moving;
    private final boolean deleting;
    private final boolean outOfStock;
    private final boolean sizeNotAvailable;
    private final boolean moveToCartAvailable;
    private final boolean liteDisplay;

    /**
     * advantage is left out of both equals and hashCode.
     */
    private final float advantage;
    private final boolean vrsAvailable;
    private final boolean vrsLoading;
    private final boolean vrsOn;

    /**
     * favProductItem must be non-null, because equals and hashCode read its productId. The flags
     * are stored as given with no cross-checks, so for example vrsLoading and vrsOn can both be
     * true.
     */
    public FavProductVhItem(@NonNull FavProductItem favProductItem, boolean moving,
                            boolean deleting, boolean outOfStock,
                            boolean sizeNotAvailable, boolean moveToCartAvailable,
                            boolean liteDisplay, float advantage,
                            boolean vrsAvailable, boolean vrsLoading, boolean vrsOn) {
        super(FavVhItemType.PRODUCT);
        this.favProductItem = favProductItem;
        this.moving = moving;
        this.deleting = deleting;
        this.outOfStock = outOfStock;
        this.sizeNotAvailable = sizeNotAvailable;
        this.moveToCartAvailable = moveToCartAvailable;
        this.liteDisplay = liteDisplay;
        this.advantage = advantage;
        this.vrsAvailable = vrsAvailable;
        this.vrsLoading = vrsLoading;
        this.vrsOn = vrsOn;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Together with super.equals, the getClass check means only exact FavProductVhItem
        // instances with the same base state can match.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FavProductVhItem that = (FavProductVhItem) o;
        return moving == that.moving &&
                deleting == that.deleting &&
                outOfStock == that.outOfStock &&
                sizeNotAvailable == that.sizeNotAvailable &&
                moveToCartAvailable == that.moveToCartAvailable &&
                liteDisplay == that.liteDisplay &&
                vrsAvailable == that.vrsAvailable &&
                vrsLoading == that.vrsLoading &&
                vrsOn == that.vrsOn &&
                favProductItem.productId == that.favProductItem.productId;
    }

    public float getAdvantage() {
        return advantage;
    }

    @NonNull public FavProductItem getFavProductItem() {
        return favProductItem;
    }

    @Override public int hashCode() {
        // The productId halves are XOR-ed into an int. For example, productId 10 with super hash h
        // gives 31*h + 10.
        return 31 * super.hashCode() + (int) (favProductItem.productId ^ (favProductItem.productId >>> 32));
    }

    public boolean isDeleting() {
        return deleting;
    }

    public boolean isLiteDisplay() {
        return liteDisplay;
    }

    public boolean isMoveToCartAvailable() {
        return moveToCartAvailable;
    }

    public boolean isMoving() {
        return moving;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }

    public boolean isSizeNotAvailable() {
        return sizeNotAvailable;
    }

    public boolean isVrsAvailable() {
        return vrsAvailable;
    }

    public boolean isVrsLoading() {
        return vrsLoading;
    }

    public boolean isVrsOn() {
        return vrsOn;
    }
}
