/*
 * Extends War3Label with an optional raw url and its optional converted form; either one stays
 * null when absent.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

public class War3Action extends War3Label {
    @Nullable
    @SerializedName("converted_url")
    public ConvertUriResponseData convertedUrl;
    @Nullable
    @SerializedName("url")
    public String url;
}
