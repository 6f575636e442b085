/*
 * One product entry of a courier request: its mktId and quantity.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ReturnCouriersRequestDataProduct {
    @SerializedName("mktId")
    public long mktId;
    @SerializedName("qty")
    public int qty;
}
