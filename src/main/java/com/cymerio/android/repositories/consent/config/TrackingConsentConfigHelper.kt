/*
 * Answers tracking consent questions from the "tracking_consent_config" remote config; each
 * accessor falls back to a default (0, SKIP, an empty list or false) when the config is absent.
 */
package com.cymerio.android.repositories.consent.config

import com.cymerio.android.RemoteConfigJsonHelper

object TrackingConsentConfigHelper: RemoteConfigJsonHelper<TrackingConsentConfig>("tracking_consent_config",
    TrackingConsentConfig::class.java
) {

    fun getShowOnInitCount(): Int = this.config?.showOnInitCount ?: 0

    /**
     * Any value other than the two exact strings, including null or "Hidden", maps to SKIP.
     */
    fun getSkipBehaviour(): SkipBehaviour = when(this.config?.skipBehaviour) {
        "hidden" -> SkipBehaviour.HIDDEN
        "accept_all" -> SkipBehaviour.ACCEPT_ALL
        else -> SkipBehaviour.SKIP
    }

    fun getTrackingPermissions(): List<TrackingPermissionConfig> = config?.trackingPermissions ?: ArrayList()

    fun isFbTrackingConsentAvailable(): Boolean {
        val trackingPermissions = getTrackingPermissions()
        // True only when both ids are present, so a list holding only "fb_auto_log" gives false.
        return trackingPermissions.find { it.id == "fb_auto_log" } != null &&
                trackingPermissions.find { it.id == "fb_advertiser" } != null
    }

    /**
     * With no config this is false.
     */
    fun useActiveValuesWhenDisabled(): Boolean = !isTrackingConsentEnabled() && config?.useActiveValuesWhenDisabled == true

    fun isTrackingConsentEnabled() = config?.isEnabled == true

    enum class SkipBehaviour { HIDDEN, ACCEPT_ALL, SKIP }
}
