/*
 * Gson target for the reply to placing an order: the can_place_order flag with an error code and
 * message, the new order id, redirect data in PaymentInfo, and the summary and 2performant values.
 * saleOrderId is a boxed Long marked @Nullable, so an absent sale_order_id stays null rather than
 * becoming 0.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PlaceOrderResponseData {

    @SerializedName("can_place_order")
    public int canPlaceOrder;

    @SerializedName("error_code")
    public String errorCode;

    @SerializedName("cart_timestamp")
    public long cartTimestamp;

    @SerializedName("order_id")
    public long orderId;

    @SerializedName("error_message")
    public String errorMessage;

    @SerializedName("status")
    public String status;

    @SerializedName("payment_info")
    public  PaymentInfo paymentInfo;

    @SerializedName("2performant_values")
    public ArrayList<TwoPerformantItem> twoPerformantValues;

    @SerializedName("summary_info")
    public ArrayList<SummaryInfoItem> summaryInfo;

    @SerializedName("vat_amount")
    public float vat;

    @SerializedName("2performant_amount")
    public float amount;

    @SerializedName("duplicate_order_interval")
    public int duplicateOrderInterval;

    @SerializedName("sale_order_id")
    @Nullable
    public Long saleOrderId;
}
