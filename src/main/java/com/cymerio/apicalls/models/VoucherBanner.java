/*
 * Gson model of a voucher banner: a color, an action string, a title and a subtitle.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class VoucherBanner {
    @SerializedName("color")
    public String color;
    @SerializedName("action")
    public String action;
    @SerializedName("title")
    public String title;
    @SerializedName("subtitle")
    public String subtitle;
}
