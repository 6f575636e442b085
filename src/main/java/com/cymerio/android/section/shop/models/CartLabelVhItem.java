/*
 * Cart list item for a section label, carrying the label string beside the view type passed to the
 * parent.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.NonNull;

import java.util.Objects;

public class CartLabelVhItem extends CartVhItem {
    private final String label;

    public CartLabelVhItem(@NonNull String label) {
        super(9);
        this.label = label;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs both the parent's fields and the label to match. hashCode combines the
        // same two parts, so equal items hash alike.
        if (!super.equals(o)) return false;
        CartLabelVhItem that = (CartLabelVhItem) o;
        return Objects.equals(label, that.label);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), label);
    }

    @NonNull
    public String getLabel() {
        return label;
    }
}
