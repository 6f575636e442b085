/*
 * Wraps the list of counties under the counties key; null when the key is absent.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CountiesResponseData {
    @SerializedName("counties")
    public ArrayList<County> counties;
}
