/*
 * Gson wrapper for the single text value of a self-pickup code.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SelfPickupCode {
    @SerializedName("text")
    public String text;
}
