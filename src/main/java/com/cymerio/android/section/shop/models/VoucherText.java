/*
 * Mutable wrapper around a single voucher text string, read with get and replaced with set.
 */
package com.cymerio.android.section.shop.models;

public class VoucherText {
    private String text;

    public VoucherText(String text) {
        this.text = text;
    }

    public String get() {
        return text;
    }

    public void set(String text) {
        this.text = text;
    }
}
