package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

/**
 * A county in the delivery estimate's location picker. Rows show its name through toString.
 */
public class CountyEdd {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @Override
    public String toString() {
        return name;
    }
}
