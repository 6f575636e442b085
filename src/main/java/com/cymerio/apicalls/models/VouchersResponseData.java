/*
 * Gson model of a reply that holds the list of voucher items.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VouchersResponseData {
    @SerializedName("vouchers")
    public ArrayList<VoucherItem> vouchers;
}
