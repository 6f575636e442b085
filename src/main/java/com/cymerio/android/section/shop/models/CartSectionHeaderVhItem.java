/*
 * Cart section header holding a title and an int style code.
 */
package com.cymerio.android.section.shop.models;

import java.util.Objects;

public class CartSectionHeaderVhItem extends CartVhItem {
    private final CharSequence title;
    private final int headerStyle;

    public CartSectionHeaderVhItem(CharSequence text, int headerStyle) {
        super(CartVhItemType.CART_SECTION_HEADER);
        title = text;
        this.headerStyle = headerStyle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CartSectionHeaderVhItem that = (CartSectionHeaderVhItem) o;
        // The title is compared with its own equals, so a String and a styled CharSequence with
        // the same text can compare unequal.
        return headerStyle == that.headerStyle &&
                Objects.equals(title, that.title);
    }

    public CharSequence getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the type hash, title and style; a null title contributes 0.
        return Objects.hash(super.hashCode(), title, headerStyle);
    }
}
