/*
 * Data-free cart row of type CART_LOAD; any two instances compare equal.
 */
package com.cymerio.android.section.shop.models;

public class CartLoadVhItem extends CartVhItem {
    public CartLoadVhItem() {
        super(CartVhItemType.CART_LOAD);
    }
}
