/*
 * Response body holding one status string, read by Gson from the status key.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class PnRegisterTokenResponseData
{
    @SerializedName("status")
    public String status;
}
