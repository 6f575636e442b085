/*
 * Abstract base that tags each subclass instance with an int type code. Two items are equal only
 * when they are the same concrete class with the same code.
 */
package com.cymerio.android.section.shop.models;

public abstract class VhItem {

    protected int vhItemType;

    public VhItem(int vhItemType) {
        this.vhItemType = vhItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VhItem vhItem = (VhItem) o;

        return vhItemType == vhItem.vhItemType;
    }

    @Override
    public int hashCode() {
        return vhItemType;
    }
}
