/*
 * Exposes the TrackingConfig JSON stored under the "tracking_config" remote config key as typed
 * accessors, one per setting. Each accessor reads the parsed object through getConfig() from the
 * RemoteConfigJsonHelper base. A null result there, or a null field, makes a boolean accessor
 * return false. The checkout-progress accessor also consults a separate top-level remote config
 * boolean outside the JSON.
 */
package com.cymerio.android.firebase.config

import com.cymerio.android.RemoteConfigJsonHelper
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Singleton class responsible for providing tracking configuration based on remote config.
 *
 * The configuration is read from the "tracking_config" remote config key as a [TrackingConfig] object.
 */
object TrackingConfigHelper : RemoteConfigJsonHelper<TrackingConfig>(
    "tracking_config",
    TrackingConfig::class.java
) {

    /**
     * Unlike the other accessors this keeps null, so callers must choose their own delay when the
     * config or the field is absent.
     */
    fun delayPlaceOrderToThankYouMilliseconds(): Long? =
        getConfig()?.delayPlaceOrderToThankYouMilliseconds

    /**
     * Comparing with true maps both a null config and a null field to false, and the boolean
     * accessors below follow the same pattern.
     */
    fun isApiErrorsTrackingEnabled(): Boolean =
        getConfig()?.trackApiErrors == true

    fun isAppErrorsTrackingEnabled(): Boolean =
        getConfig()?.trackAppErrors == true

    /**
     * The "track_payment_complete_in_advance" key overrides the JSON flag: when that key is true
     * the result is false even if trackCheckoutProgressInPayu is true.
     */
    fun isCheckoutProgressTrackingInPayuScreenEnabled(): Boolean {
        return if (isPaymentCompleteInAdvanceEnabled()) {
            false // Disable checkout progress when payment complete is enabled
        } else {
            getConfig()?.trackCheckoutProgressInPayu == true
        }
    }

    fun isEnableFacebookCAPIEnabled(): Boolean =
        getConfig()?.enableFacebookCAPI == true

    fun isFormatDoubleToTwoDecimalsEnabled(): Boolean =
        getConfig()?.isFormatDoubleToTwoDecimalsEnabled == true

    fun isLowMemoryTrackingEnabled(): Boolean =
        getConfig()?.trackLowMemory == true

    fun isSelectedPaymentInfoTrackingEnabled(): Boolean =
        getConfig()?.trackSelectedPaymentInfo == true

    fun isSelectedShippingInfoTrackingEnabled(): Boolean =
        getConfig()?.trackSelectedShippingInfo == true

    fun isCheckoutCompleteForGa3TrackingEnabled(): Boolean =
        getConfig()?.trackCheckoutCompleteForGa3 == true

    fun isSendHasAssistantAsDefaultParamEnabled(): Boolean =
        getConfig()?.sendHasAssistantAsDefaultParam == true

    fun isTrackFirebaseInstallationIdErrorEnabled(): Boolean =
        getConfig()?.trackFirebaseInstallationIdError == true

    /**
     * Falls back to 20 only when the config or field is null; an explicit 0 or negative value
     * passes through unchanged.
     */
    fun productSelectItemCacheSize(): Int =
        getConfig()?.productSelectItemCacheSize ?: 20

    fun sendUserTypeDebugInfoEnabled(): Boolean =
        getConfig()?.sendUserTypeDebugInfoEnabled == true

    fun sendUserTypeNAEnabled(): Boolean =
        getConfig()?.sendUserTypeNAEnabled == true

    fun useDefaultWhenTrackingApplyFilter(): Boolean =
        getConfig()?.useDefaultWhenTrackingApplyFilter == true

    fun useParcelableArrayForItemsEnabled(): Boolean =
        getConfig()?.useParcelableArrayForItems == true

    fun useScreenViewForCurrentScreen(): Boolean =
        getConfig()?.screenViewForCurrentScreen == true

    /**
     * Reads a plain remote config key rather than a TrackingConfig field, so it does not go
     * through getConfig().
     */
    private fun isPaymentCompleteInAdvanceEnabled(): Boolean {
        return FirebaseRemoteConfig.getInstance().getBoolean("track_payment_complete_in_advance")
    }
}
