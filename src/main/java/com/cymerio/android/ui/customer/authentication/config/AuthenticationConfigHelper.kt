/*
 * Exposes the "authentication_config" settings through typed accessors, passing that key and the
 * AuthenticationConfig class to RemoteConfigJsonHelper and reading its nullable config property.
 */
package com.cymerio.android.ui.customer.authentication.config

import com.cymerio.android.RemoteConfigJsonHelper

object AuthenticationConfigHelper : RemoteConfigJsonHelper<AuthenticationConfig>(
    "authentication_config",
    AuthenticationConfig::class.java
) {

    /**
     * Each Boolean getter compares with true, so a null config or a null field gives false; the
     * URL getters return null in those cases.
     */
    fun isAuthenticationFlowLoginPasswordInputSocialEnabled(): Boolean =
        config?.authenticationFlowLoginPasswordInputSocialEnabled == true

    fun isAuthenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled(): Boolean =
        config?.authenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled == true

    fun getAuthenticationFlowImageUrl(): String? = config?.authenticationFlowImageUrl

    fun getAuthenticationWelcomeImageUrl(): String? = config?.authenticationWelcomeImageUrl

    fun insistOnNewsletter(): Boolean = config?.insistOnNewsletter == true

    fun isPromoteEmagEnabled(): Boolean = config?.isPromoteEmagEnabled == true

}
