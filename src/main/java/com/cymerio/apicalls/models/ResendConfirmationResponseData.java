/*
 * Response body holding only a status string.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ResendConfirmationResponseData {

    @SerializedName("status")
    public String status;

}
