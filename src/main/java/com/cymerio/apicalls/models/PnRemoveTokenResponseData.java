/*
 * Response body holding one status string, read by Gson from the status key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class PnRemoveTokenResponseData
{
    @SerializedName("status")
    public String status;
}
