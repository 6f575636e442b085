/*
 * Holds only the status string returned after deleting a saved card.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CardDeleteResponseData {
    @SerializedName("status")
    public String status;
}
