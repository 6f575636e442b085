/*
 * Gson model of a voucher whose identity for equals and hashCode is the voucher id alone.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Voucher {
    @SerializedName("error_message")
    public String errorMessage;
    @SerializedName("optional")
    public int optional;
    @SerializedName("usage")
    public int usage;
    @SerializedName("amount_left")
    public float amountLeft;
    @SerializedName("discount_text")
    public String discountText;
    @SerializedName("discount_type")
    public String discountType;
    @SerializedName("coupon_smt_code")
    public String couponSmtCode;
    @SerializedName("expire_date")
    public String expireDate;
    @SerializedName("description")
    public String description;
    @SerializedName("name")
    public String name;
    @SerializedName("voucher_id")
    public long voucherId;

    /**
     * Two vouchers with the same voucherId are equal even if their names, amounts or texts differ.
     * Because getClass is compared, a subclass instance never equals a plain Voucher.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Voucher voucher = (Voucher) o;

        return voucherId == voucher.voucherId;
    }

    /**
     * Folds the 64-bit id into an int the same way Long.hashCode does. For example, for voucherId
     * 5 the upper half is 0, so the hash is 5.
     */
    @Override
    public int hashCode() {
        return (int) (voucherId ^ (voucherId >>> 32));
    }
}
