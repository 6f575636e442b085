/*
 * Order status poll result: a status string, the order id, and whether to offer saving the card,
 * as an int.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CheckOrderStatusResponseData {

    @SerializedName("status")
    public String status;

    @SerializedName("order_id")
    public int orderId;

    @SerializedName("show_save_card")
    public int showSaveCard;
}
