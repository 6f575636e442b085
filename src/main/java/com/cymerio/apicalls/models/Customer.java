/*
 * Gson model of a customer profile: ids, gender, name, activity dates, order count, bank holder
 * and IBAN, status flags, tags, cohort, gender variants and email. Many flags are ints rather than
 * booleans, so a missing key reads as 0. Nullable strings and lists stay null.
 */
package com.cymerio.apicalls.models;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Customer {

    @SerializedName("customer_id")
    public long customerId;

    /**
     * Boxed Long, unlike the primitive customerId, so a missing unique id is null rather than 0.
     */
    @SerializedName("customer_unique_id")
    @Nullable
    public Long customerUniqueId;

    @SerializedName("gender")
    public int gender;

    @SerializedName("full_name")
    @Nullable
    public String fullName;

    /**
     * Read from member_since, though the field is named firstLogin.
     */
    @SerializedName("member_since")
    @Nullable
    public String firstLogin;

    @SerializedName("last_login")
    @Nullable
    public String lastLogin;

    /**
     * Read from buyer_since, though the field is named firstPurchase.
     */
    @SerializedName("buyer_since")
    @Nullable
    public String firstPurchase;

    @SerializedName("last_purchase")
    @Nullable
    public String lastPurchase;

    /**
     * Kept as text, not a number, so callers must parse it for arithmetic.
     */
    @SerializedName("orders")
    @Nullable
    public String orders;

    @SerializedName("account_holder")
    @Nullable
    public String holder;

    @SerializedName("iban")
    @Nullable
    public String iban;

    /**
     * Int flags: an absent key gives 0.
     */
    @SerializedName("removal_status")
    public int removalStatus;

    @SerializedName("has_cards")
    public int hasCards;

    @SerializedName("has_genius")
    public int hasGenius;

    @SerializedName("has_age_consent")
    public int hasAgeConsent;

    @SerializedName("has_password")
    public int hasPassword;

    @SerializedName("genius_status")
    public String geniusStatus;

    @SerializedName("referrer_name")
    @Nullable
    public String referrerName;

    @SerializedName("cluster_id")
    public int clusterId;

    @SerializedName("customer_tags")
    @Nullable
    public ArrayList<String> customerTags;

    @SerializedName("genius_subscription_message")
    @Nullable
    public String geniusSubscriptionMessage;

    @SerializedName("current_cohort")
    @Nullable
    public String currentCohort;

    @SerializedName("has_assistant")
    public int hasAssistant;

    @SerializedName("gender_variants")
    @Nullable
    public ArrayList<GenderVariant> genderVariants;

    @SerializedName("email")
    @Nullable
    public String email;

    /**
     * Boxed Boolean without Nullable, yet it is still null when the key is missing.
     */
    @SerializedName("needs_emag_social_login")
    public Boolean needsEmagSocialLogin;
}
