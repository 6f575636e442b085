/*
 * Cart row for an applied voucher with a loading flag. equals checks id, amount left, name,
 * discount fields and expiry, while hashCode uses only the type and voucherId.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.NonNull;

import com.cymerio.apicalls.models.Voucher;

import java.util.Objects;

public class CartVoucherVhItem extends CartVhItem {
    private final Voucher voucher;
    private final boolean loading;

    public CartVoucherVhItem(@NonNull Voucher voucher, boolean loading) {
        super(CartVhItemType.VOUCHER);
        this.voucher = voucher;
        this.loading = loading;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CartVoucherVhItem that = (CartVoucherVhItem) o;
        // The amountLeft check uses Float.compare, which treats NaN amounts as equal and tells
        // 0.0f apart from -0.0f. The voucher's remaining fields compare null-safely.
        return loading == that.loading &&
                voucher.voucherId == that.voucher.voucherId &&
                Float.compare(that.voucher.amountLeft, voucher.amountLeft) == 0 &&
                Objects.equals(voucher.name, that.voucher.name) &&
                Objects.equals(voucher.discountType, that.voucher.discountType) &&
                Objects.equals(voucher.discountText, that.voucher.discountText) &&
                Objects.equals(voucher.expireDate, that.voucher.expireDate);
    }

    @NonNull public Voucher getVoucher() {
        return voucher;
    }

    @Override
    public int hashCode() {
        // XOR-ing the id's halves folds it into an int. For example, voucherId 1L<<32 folds to 1,
        // so with type 2 the hash is 31*2 + 1 = 63.
        return 31 * super.hashCode() + (int) (voucher.voucherId ^ (voucher.voucherId >>> 32));
    }

    public boolean isLoading() {
        return loading;
    }
}
