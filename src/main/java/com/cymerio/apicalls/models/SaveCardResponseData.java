/*
 * Gson model of a save-card reply that holds only the numeric card_id.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SaveCardResponseData {
    @SerializedName("card_id")
    public int cardId;
}
