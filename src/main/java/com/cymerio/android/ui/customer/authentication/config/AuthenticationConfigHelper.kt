package com.cymerio.android.ui.customer.authentication.config

import com.cymerio.android.RemoteConfigJsonHelper

object AuthenticationConfigHelper : RemoteConfigJsonHelper<AuthenticationConfig>(
    "authentication_config",
    AuthenticationConfig::class.java
) {

    /**
     * Each flag getter compares with true, so a missing config, a missing key or an explicit null
     * all count as disabled.
     */
    fun isAuthenticationFlowLoginPasswordInputSocialEnabled(): Boolean =
        getConfig()?.authenticationFlowLoginPasswordInputSocialEnabled == true

    fun isAuthenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled(): Boolean =
        getConfig()?.authenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled == true

    /**
     * Image URLs pass null through, so callers must handle both a missing config and a missing
     * key.
     */
    fun getAuthenticationFlowImageUrl(): String? = getConfig()?.authenticationFlowImageUrl

    fun getAuthenticationWelcomeImageUrl(): String? = getConfig()?.authenticationWelcomeImageUrl

    fun insistOnNewsletter(): Boolean = getConfig()?.insistOnNewsletter == true

    fun isPromoteEmagEnabled(): Boolean = getConfig()?.isPromoteEmagEnabled == true

}
