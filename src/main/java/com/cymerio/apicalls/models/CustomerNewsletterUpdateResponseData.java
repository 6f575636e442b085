/*
 * Holds the newsletter and age-consent values the server returns, as integers, read through Gson.
 */
package com.cymerio.apicalls.models;

import com.google.gson.annotations.SerializedName;

public class CustomerNewsletterUpdateResponseData {

    @SerializedName("newsletters")
    public int newsletters;

    @SerializedName("has_age_consent")
    public int hasAgeConsent;

}
