/*
 * County with id, name, locality type text, and a nullable list of localities.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class County {
    @SerializedName("county_id")
    public long countyId;

    @SerializedName("county_name")
    public String countyName;

    @SerializedName("locality_type")
    public String localityType;

    @SerializedName("localities")
    @Nullable
    public List<Locality> localities;
}
