/*
 * Gson-mapped reply to a voucher update, with the same three fields as the add-voucher reply:
 * status, conflict value and cart.
 */
package com.cymerio.apicalls.models;

public class VoucherUpdateResponseData {

    @com.google.gson.annotations.SerializedName("status")
    public String status;

    @com.google.gson.annotations.SerializedName("cart_version_conflict")
    public int cartVersionConflict;

    @com.google.gson.annotations.SerializedName("cart")
    public CartListResponseData cart;
}
