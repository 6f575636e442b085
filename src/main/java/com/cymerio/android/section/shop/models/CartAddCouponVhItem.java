/*
 * Cart row for entering a coupon. It holds optional voucher text and two flags: whether a voucher
 * is being added and whether adding is allowed.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.Nullable;

import java.util.Objects;

public class CartAddCouponVhItem extends CartVhItem {
    private final String voucherText;
    private boolean addingVoucher;
    private boolean couponAddingEnabled;

    public CartAddCouponVhItem(@Nullable String voucherText, boolean addingVoucher, boolean couponAddingEnabled) {
        super(CartVhItemType.ADD_COUPON);
        this.voucherText = voucherText;
        this.addingVoucher = addingVoucher;
        this.couponAddingEnabled = couponAddingEnabled;
    }

    /**
     * Two rows are equal only when type, both flags and voucher text (compared null-safely) match.
     * hashCode is inherited and depends on type alone, so equal rows still share a hash.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CartAddCouponVhItem that = (CartAddCouponVhItem) o;
        return addingVoucher == that.addingVoucher &&
                couponAddingEnabled == that.couponAddingEnabled &&
                Objects.equals(voucherText, that.voucherText);
    }

    @Nullable public String getVoucherText() {
        return voucherText;
    }

    public boolean isAddingVoucher() {
        return addingVoucher;
    }

    public boolean isCouponAddingEnabled() {
        return couponAddingEnabled;
    }
}
