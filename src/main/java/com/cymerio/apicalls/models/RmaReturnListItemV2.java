/*
 * Gson model of one row in a return list. It holds the vendor, type, status, return number, linked
 * order, date and the product image entries shown for that row.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RmaReturnListItemV2 {
    @SerializedName("vendor_id")
    public long vendorId;
    @SerializedName("type")
    public String type;
    @SerializedName("status")
    public String status;
    @SerializedName("return_number")
    public long returnNumber;
    @SerializedName("order_products")
    public ArrayList<RmaReturnListImageV2> orderProductsImage;
    @SerializedName("order_external_id")
    public long orderExternalId;
    @SerializedName("date")
    public String date;
}
