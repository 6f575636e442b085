/*
 * Gson model of a reply that carries only a status string.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SendTestResponseData {
    @SerializedName("status")
    public String status;
}
