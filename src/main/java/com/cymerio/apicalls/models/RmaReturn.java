/*
 * Gson model of a whole return request. It holds the schedule and timestamps, a numeric status and
 * refund type each paired with a display text, and the pickup address with coordinates. It also
 * holds the ids that tie the return to a sale order and an RMA sheet, plus lists of RmaAwb entries
 * and returned products.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RmaReturn {
    @SerializedName("schedule")
    public String schedule;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("status")
    public int status;
    @SerializedName("refund_type_text")
    public String refundTypeText;
    @SerializedName("refund_type")
    public int refundType;
    @SerializedName("pickup_street")
    public String pickupStreet;
    @SerializedName("pickup_postal_code")
    public String pickupPostalCode;
    @SerializedName("pickup_name")
    public String pickupName;
    /**
     * Latitude and longitude arrive as strings, so any numeric use of them needs parsing first.
     */
    @SerializedName("pickup_lng")
    public String pickupLng;
    @SerializedName("pickup_lat")
    public String pickupLat;
    @SerializedName("pickup_details")
    public String pickupDetails;
    @SerializedName("pickup_city")
    public String pickupCity;
    @SerializedName("customer_name")
    public String customerName;
    @SerializedName("status_text")
    public String statusText;
    @SerializedName("sale_return_id")
    public long saleReturnId;
    @SerializedName("sale_order_external_id")
    public long saleOrderExternalId;
    @SerializedName("rma_sheet_id")
    public long rmaSheetId;
    @SerializedName("return_type")
    public String returnType;
    @SerializedName("awbs")
    public ArrayList<RmaAwb> awbs;
    /**
     * This list holds the older RmaProduct type, not RmaProductV2 as used in the return details
     * model.
     */
    @SerializedName("products")
    public ArrayList<RmaProduct> products;
}
