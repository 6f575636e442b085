/*
 * An awb entry of a return, with its value, status and expiration date, all kept as strings.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class RmaAwb {
    @SerializedName("awb")
    public String awb;
    @SerializedName("awb_status")
    public String awbStatus;
    @SerializedName("awb_expiration_date")
    public String awbExpirationDate;
}
