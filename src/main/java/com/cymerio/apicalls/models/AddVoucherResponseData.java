/*
 * Gson-mapped reply to adding a voucher, carrying a status string, an integer cart version
 * conflict value and the returned cart.
 */
package com.cymerio.apicalls.models;

public class AddVoucherResponseData {

    @com.google.gson.annotations.SerializedName("status")
    public String status;

    @com.google.gson.annotations.SerializedName("cart_version_conflict")
    public int cartVersionConflict;

    @com.google.gson.annotations.SerializedName("cart")
    public CartListResponseData cart;
}
