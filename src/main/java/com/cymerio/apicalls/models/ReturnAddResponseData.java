/*
 * Response to adding a return, carrying only the new return's id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class ReturnAddResponseData {
    @SerializedName("return_id")
    public long returnId;
}
