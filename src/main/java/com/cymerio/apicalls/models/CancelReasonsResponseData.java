/*
 * Holds cancel reasons as a key-to-text map; LinkedHashMap keeps the order Gson reads entries in,
 * and the map is null when absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;

import javax.annotation.Nullable;

public class CancelReasonsResponseData {
    @SerializedName("reasons")
    @Nullable
    public LinkedHashMap<String, String> reasons;
}
