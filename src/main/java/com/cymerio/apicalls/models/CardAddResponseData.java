/*
 * Response to adding a card: a status string, the card-save order id, and the payment details
 * needed to continue.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CardAddResponseData {
    @SerializedName("status")
    public String status;

    @SerializedName("card_save_order_id")
    public long orderId;

    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;
}
