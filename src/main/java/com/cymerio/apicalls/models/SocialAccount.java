/*
 * Gson model of a social account linked to the user: a numeric social type, an association id, a
 * full name and an email.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class SocialAccount {
    @SerializedName("social_type")
    public int socialType;
    @SerializedName("social_assoc_id")
    public long socialAssocId;
    @SerializedName("full_name")
    public String fullName;
    @SerializedName("email")
    public String email;
}
