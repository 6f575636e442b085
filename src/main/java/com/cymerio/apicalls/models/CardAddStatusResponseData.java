/*
 * Holds only the status string returned when polling a card-add operation.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CardAddStatusResponseData {
    @SerializedName("status")
    public String status;
}
