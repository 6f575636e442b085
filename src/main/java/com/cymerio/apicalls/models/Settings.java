/*
 * Gson model of user settings that holds only the integer newsletters value.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Settings {
    @SerializedName("newsletters")
    public int newsletters;
}
