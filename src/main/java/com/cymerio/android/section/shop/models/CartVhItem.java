/*
 * Abstract cart list row identified by an int type code from CartVhItemType. Each subclass shown
 * calls super.equals before comparing its own fields.
 */
package com.cymerio.android.section.shop.models;

public abstract class CartVhItem {
    protected int vhItemType;

    public CartVhItem(int vhItemType) {
        this.vhItemType = vhItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check keeps rows of different subclasses unequal even when they carry the
        // same type code.
        if (o == null || getClass() != o.getClass()) return false;
        CartVhItem that = (CartVhItem) o;
        return vhItemType == that.vhItemType;
    }

    @Override
    public int hashCode() {
        // The type alone is the hash, so subclasses that don't override hashCode stay consistent
        // with their equals.
        return vhItemType;
    }

    /**
     * Codes run from 1 to 13 without gaps. They must stay distinct, since equality and hashing
     * rest on them.
     */
    public interface CartVhItemType {
        int PRODUCT = 1;
        int VOUCHER = 2;
        int ADD_COUPON = 3;
        int CART_LOAD = 4;
        int CART_SECTION_HEADER = 5;
        int CAROUSEL_WIDGET_RECOMMENDED_PRODUCTS = 6;
        int VOUCHER_BANNER = 7;
        int BNPL_TOGGLE = 8;
        int GENIUS_UP_SELL = 9;
        int CART_SUMMARY = 10;
        int MARKETPLACE_INFO = 11;
        int CART_SECTION_LIGHT_HEADER = 12;
        int CART_SECTION_LARGE_HEADER = 13;
    }
}
