/*
 * Exposes each dressing-room config field through a function that reads the object from getConfig,
 * which is inherited from the base helper set up with the bnpl_config key and the
 * DressingRoomConfig class.
 */
package com.cymerio.android.repositories.dressingroom.config

import com.cymerio.android.RemoteConfigJsonHelper

object DressingRoomConfigHelper : RemoteConfigJsonHelper<DressingRoomConfig> ("bnpl_config", DressingRoomConfig::class.java){
    /**
     * When getConfig returns null, the == true check gives false instead of null, and the other
     * Boolean getters follow the same rule.
     */
    fun isDressingRoomFeatureEnabled(): Boolean = getConfig()?.isDressingRoomFeatureEnabled == true
    /**
     * A missing config gives a TTL of 0 seconds, while the String getters return null.
     */
    fun getLocalWalletDataTtlSeconds(): Int = getConfig()?.localWalletDataTtlSeconds ?: 0
    fun getDressingRoomLandingPageUrl(): String? = getConfig()?.landingPageUrl
    fun getDressingRoomLandingPageUrlMarker(): String? = getConfig()?.landingPageMarkerUrl
    fun getDressingRoomCandidateInfoImageUrl(): String? = getConfig()?.candidateInfoImageUrl
    fun isUsedAmountEnabled(): Boolean = getConfig()?.isUsedAmountEnabled == true
    fun useProductEligibilityRoute(): Boolean = getConfig()?.useProductEligibilityRoute == true
    fun isPrefetchWalletEnabled(): Boolean = getConfig()?.prefetchWallet == true
    fun shouldCheckForWalletConsentEnabled(): Boolean = getConfig()?.shouldCheckForWalletConsent == true
    fun getConsentPrivacyPolicyUrl(): String? = getConfig()?.consentPrivacyPolicy
}
