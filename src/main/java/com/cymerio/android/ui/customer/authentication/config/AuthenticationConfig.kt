/*
 * Holds the authentication settings read from JSON, each property mapped by its @SerializedName
 * key to a snake_case field name.
 */
package com.cymerio.android.ui.customer.authentication.config

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves it null; the helper's getters
 * treat a null flag as off.
 */
data class AuthenticationConfig(
    @SerializedName("authentication_flow_login_password_input_social_enabled")
    val authenticationFlowLoginPasswordInputSocialEnabled: Boolean?,
    @SerializedName("authentication_flow_login_email_input_auto_login_with_smartlock_enabled")
    val authenticationFlowLoginEmailInputAutoLoginWithSmartlockEnabled: Boolean?,
    @SerializedName("authentication_flow_image_url")
    val authenticationFlowImageUrl: String?,
    @SerializedName("authentication_welcome_image_url")
    val authenticationWelcomeImageUrl: String?,
    @SerializedName("insist_on_newsletter")
    val insistOnNewsletter: Boolean?,
    @SerializedName("is_promote_emag_enabled")
    val isPromoteEmagEnabled: Boolean?,
)
