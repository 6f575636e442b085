/*
 * Gson model that pairs a numeric social type with its display name.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SocialNetwork {
    @SerializedName("social_type")
    public int socialType;
    @SerializedName("name")
    public String name;
}
