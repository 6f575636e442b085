/*
 * Gson-mapped config in which the JSON key "snow" fills snowConfig. @Keep keeps the names intact
 * for reflection.
 */
package com.cymerio.android.section.shop.models;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AppDecorationConfig {
    @SerializedName("snow")
    public SnowConfig snowConfig;
}
