/*
 * Cart row wrapping a product item together with loading and deleting flags. equals compares
 * selected product fields so that changes in quantity, price, size or text make the row unequal.
 * hashCode uses only the type and productId, which equal rows always share.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.models.CartProductItem;

import java.util.Objects;

public class CartProductVhItem extends CartVhItem {
    private final CartProductItem cartProductItem;
    private final boolean loading;
    private final boolean deleting;

    /**
     * cartProductItem must be non-null, because equals and hashCode read its fields directly.
     */
    public CartProductVhItem(@NonNull CartProductItem cartProductItem, boolean loading, boolean deleting) {
        super(CartVhItemType.PRODUCT);
        this.cartProductItem = cartProductItem;
        this.loading = loading;
        this.deleting = deleting;
    }

    /**
     * Compares the product id and shown product fields, not the item reference. Prices use Float.compare, so NaN
     * equals NaN and 0.0f differs from -0.0f.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CartProductVhItem that = (CartProductVhItem) o;
        return loading == that.loading &&
                deleting == that.deleting &&
                cartProductItem.productId == that.cartProductItem.productId &&
                cartProductItem.productStockQuantity == that.cartProductItem.productStockQuantity &&
                cartProductItem.productMaxQuantity == that.cartProductItem.productMaxQuantity &&
                cartProductItem.productQuantity == that.cartProductItem.productQuantity &&
                Float.compare(cartProductItem.productPrice, that.cartProductItem.productPrice) == 0 &&
                Float.compare(cartProductItem.productOriginalPrice, that.cartProductItem.productOriginalPrice) == 0 &&
                Objects.equals(cartProductItem.productSize, that.cartProductItem.productSize) &&
                Objects.equals(cartProductItem.productBrand, that.cartProductItem.productBrand) &&
                Objects.equals(cartProductItem.productName, that.cartProductItem.productName) &&
                Objects.equals(cartProductItem.productImage, that.cartProductItem.productImage);
    }

    @NonNull public CartProductItem getCartProductItem() {
        return cartProductItem;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, type 1
        // and productId 5 give 31*1 + 5 = 36.
        return 31 * super.hashCode() + (int) (cartProductItem.productId ^ (cartProductItem.productId >>> 32));
    }

    public boolean isDeleting() {
        return deleting;
    }

    public boolean isLoading() {
        return loading;
    }
}
