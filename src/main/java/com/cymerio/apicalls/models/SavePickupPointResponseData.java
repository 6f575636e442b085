/*
 * Gson model of a save-pickup-point reply: a status string and the returned address id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SavePickupPointResponseData {
    @SerializedName("status")
    public String status;
    @SerializedName("address_id")
    public long addressId;
}
