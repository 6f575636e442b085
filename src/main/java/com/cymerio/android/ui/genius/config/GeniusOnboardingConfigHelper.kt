/*
 * Reads the remote-config JSON entry keyed genius_onboarding_config and exposes its fields as
 * typed accessors. Each accessor calls getConfig() on every use, so a null config or null field
 * yields null for URLs, false for flags and a fixed delay.
 */
package com.cymerio.android.ui.genius.config

import com.cymerio.android.RemoteConfigJsonHelper
import com.cymerio.android.utils.SettingsUtils

object GeniusOnboardingConfigHelper : RemoteConfigJsonHelper<GeniusOnboardingConfig>(
    "genius_onboarding_config",
    GeniusOnboardingConfig::class.java
) {

    /**
     * Both the local setting and the remote flag must be true; a null remote flag counts as off.
     */
    fun isGeniusEnabled() = SettingsUtils.isDisplayGeniusEnabled() && getConfig()?.geniusAppEnabled == true

    fun getWelcomeImageUrl(): String? = getConfig()?.welcomeImageUrl

    fun getRedirectTazzUrl(): String? = getConfig()?.redirectTazz

    fun getRedirectFreshfulUrl(): String? = getConfig()?.redirectFreshful

    fun getRedirectEmagUrl(): String? = getConfig()?.redirectEmag

    fun isGeniusBackButtonAvailable() = getConfig()?.geniusAppBackButtonAvailable ?: false

    fun isGeniusAppPullToRefreshEnabled() = getConfig()?.geniusAppPullToRefreshEnabled ?: false

    fun isGeniusAppFdParamEnabled() = getConfig()?.geniusAppFdParamEnabled ?: false

    fun isGeniusAppFloatingNavigationEnabled() = getConfig()?.geniusAppFloatingNavigationEnabled ?: false

    fun showGeniusUpsellCard() = getConfig()?.geniusLiteConfig?.showGeniusUpsellCard ?: false

    /**
     * Converts seconds to milliseconds, e.g. 5 becomes 5000; if the config, the nested block or
     * the field is null, 3000 ms is used.
     */
    fun getGeniusUpsellDelayMilliSeconds(): Long = getConfig()?.geniusLiteConfig?.geniusUpsellDelaySeconds?.times(1000) ?: 3000L

    fun shouldUseSuccessCountdownTimer() = getConfig()?.geniusLiteConfig?.shouldUseSuccessCountdownTimer ?: false

    fun isEmagAssociationEnabled() = getConfig()?.geniusLiteConfig?.isEnableEmagAssociation ?: false

    fun isEnableEmagSocialStateChangeEvent() = getConfig()?.geniusLiteConfig?.isEnableEmagSocialStateChangeEvent ?: false

    fun isEnabledVouchersHack() = getConfig()?.geniusLiteConfig?.isEnabledVouchersHack ?: false
}
