/*
 * Base for rows of a returns product list, each tagged with one of the ReturnProductVhItemType
 * codes. Equality checks only the concrete class and the code, so two rows of the same subclass
 * compare equal whatever their contents.
 */
package com.cymerio.android.section.account.models;

public abstract class ReturnProductVhItem {

    protected int vhItemType;

    public interface ReturnProductVhItemType {
        int BANNER = 1;
        int VENDOR_INFO = 2;
        int PRODUCT = 3;
        int GROUP_ORDER = 4;
    }

    public ReturnProductVhItem(int vhItemType) {
        this.vhItemType = vhItemType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReturnProductVhItem item = (ReturnProductVhItem) o;

        return vhItemType == item.vhItemType;
    }

    @Override
    public int hashCode() {
        return vhItemType;
    }
}
