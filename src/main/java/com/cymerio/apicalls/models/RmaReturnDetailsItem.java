/*
 * Gson model of one return's detail view. It holds status and type as strings, a return number,
 * the returned RmaProductV2 lines, the refund type with its text, a nested pickup block, the
 * linked order id, the customer name, a date, and optional RmaAwb entries and vendor info.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RmaReturnDetailsItem {
    /**
     * Reads the pickup schedule and address from the nested pickup_details object rather than from
     * flat fields. Coordinates are still kept as strings.
     */
    public static class PickupDetails {
        @SerializedName("schedule")
        public String schedule;
        @SerializedName("pickup_street")
        public String pickupStreet;
        @SerializedName("pickup_postal_code")
        public String pickupPostalCode;
        @SerializedName("pickup_name")
        public String pickupName;
        @SerializedName("pickup_lng")
        public String pickupLng;
        @SerializedName("pickup_lat")
        public String pickupLat;
        @SerializedName("pickup_details")
        public String pickupDetails;
        @SerializedName("pickup_city")
        public String pickupCity;
    }

    @SerializedName("vendor_info")
    @Nullable
    public VendorInfo vendorInfo;
    @SerializedName("status")
    public String status;
    @SerializedName("return_type")
    public String returnType;
    @SerializedName("return_number")
    public long returnNumber;
    @SerializedName("products")
    public ArrayList<RmaProductV2> products;
    @SerializedName("refund_type_text")
    public String refundTypeText;
    @SerializedName("refund_type")
    public int refundType;
    @SerializedName("pickup_details")
    public PickupDetails pickupDetails;
    @SerializedName("order_external_id")
    public long orderExternalId;
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("date")
    public String date;
    /**
     * Nullable: a response without awbs leaves this null rather than an empty list, so callers
     * must check it before iterating.
     */
    @SerializedName("awbs")
    @Nullable
    public ArrayList<RmaAwb> awbs;
}
