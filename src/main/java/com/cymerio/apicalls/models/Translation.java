/*
 * Gson model that pairs a source string with its target string.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class Translation {
    @SerializedName("source")
    public String source;
    @SerializedName("target")
    public String target;
}
