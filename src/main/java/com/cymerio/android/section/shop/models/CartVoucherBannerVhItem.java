/*
 * Cart row for a voucher banner, plus flags for adding in progress and adding allowed. Among the
 * banner's fields, equals and hashCode read only title and subtitle, so other banner fields can
 * change without the row counting as changed.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.models.VoucherBanner;

import java.util.Objects;

public class CartVoucherBannerVhItem extends CartVhItem {
    private final VoucherBanner voucherBanner;
    private final boolean addingVoucher;
    private final boolean voucherAddingEnabled;

    /**
     * voucherBanner must be non-null, because equals and hashCode read its title and subtitle
     * directly.
     */
    public CartVoucherBannerVhItem(@NonNull VoucherBanner voucherBanner, boolean addingVoucher, boolean voucherAddingEnabled) {
        super(CartVhItemType.VOUCHER_BANNER);
        this.voucherBanner = voucherBanner;
        this.addingVoucher = addingVoucher;
        this.voucherAddingEnabled = voucherAddingEnabled;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CartVoucherBannerVhItem that = (CartVoucherBannerVhItem) o;
        return addingVoucher == that.addingVoucher &&
                voucherAddingEnabled == that.voucherAddingEnabled &&
                Objects.equals(voucherBanner.title, that.voucherBanner.title) &&
                Objects.equals(voucherBanner.subtitle, that.voucherBanner.subtitle);
    }

    @NonNull public VoucherBanner getVoucherBanner() {
        return voucherBanner;
    }

    @Override
    public int hashCode() {
        // Worked example with type 7, both flags true, and null title and subtitle: 7, then 31*7+1
        // = 218, then 31*218+1 = 6759, then 31*6759 = 209529, then 31*209529 = 6495399.
        int result = super.hashCode();
        result = 31 * result + (addingVoucher ? 1 : 0);
        result = 31 * result + (voucherAddingEnabled ? 1 : 0);
        result = 31 * result + (voucherBanner.title != null ? voucherBanner.title.hashCode() : 0);
        result = 31 * result + (voucherBanner.subtitle != null ? voucherBanner.subtitle.hashCode() : 0);
        return result;
    }

    public boolean isAddingVoucher() {
        return addingVoucher;
    }

    public boolean isVoucherAddingEnabled() {
        return voucherAddingEnabled;
    }
}
