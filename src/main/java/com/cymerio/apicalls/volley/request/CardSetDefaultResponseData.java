/*
 * Gson model holding a single status string read from the JSON key "status".
 */
package com.cymerio.apicalls.volley.request;

import com.google.gson.annotations.SerializedName;

public class CardSetDefaultResponseData {
    public CardSetDefaultResponseData() {
    }

    @SerializedName("status")
    public String status;
}
