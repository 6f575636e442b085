/*
 * Gson model of one voucher in a list. It holds the remaining amount, discount text and type,
 * expiry date, description and name, but no id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class VoucherItem {
    @SerializedName("amount_left")
    public float amountLeft;
    @SerializedName("discount_text")
    public String discountText;
    @SerializedName("discount_type")
    public String discountType;
    @SerializedName("expire_date")
    public String expireDate;
    @SerializedName("description")
    public String description;
    @SerializedName("name")
    public String name;
}
