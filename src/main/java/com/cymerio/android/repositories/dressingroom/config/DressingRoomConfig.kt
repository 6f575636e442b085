/*
 * Holds the dressing-room remote config values; Gson maps each property from the snake_case JSON
 * key named in its SerializedName annotation.
 */
package com.cymerio.android.repositories.dressingroom.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Keep holds the class and its members through code shrinking, since Gson builds it and fills its
 * fields by reflection.
 */
@Keep
data class DressingRoomConfig (
    @SerializedName("is_bnpl_feature_enabled")
    val isDressingRoomFeatureEnabled: Boolean,

    @SerializedName("local_bnpl_wallet_ttl_seconds")
    val localWalletDataTtlSeconds: Int,

    @SerializedName("landing_page_url")
    val landingPageUrl: String,

    @SerializedName("landing_page_url_marker")
    val landingPageMarkerUrl: String,

    @SerializedName("candidate_info_image_url")
    val candidateInfoImageUrl: String,

    @SerializedName("is_used_amount_enabled")
    val isUsedAmountEnabled: Boolean,

    @SerializedName("use_product_eligibility_route")
    val useProductEligibilityRoute: Boolean,

    @SerializedName("prefetch_wallet")
    val prefetchWallet: Boolean,

    @SerializedName("should_ask_for_consent")
    val shouldCheckForWalletConsent: Boolean,

    @SerializedName("consent_privacy_policy_url")
    val consentPrivacyPolicy: String,
)
