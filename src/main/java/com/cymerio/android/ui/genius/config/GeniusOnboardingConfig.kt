/*
 * Models the top-level remote JSON object the helper parses; Gson fills each property from the key
 * in its annotation, and the genius_lite key nests a GeniusLiteConfig.
 */
package com.cymerio.android.ui.genius.config

import com.google.gson.annotations.SerializedName

/**
 * The image URL and the three redirect strings are declared non-null, while the flags are nullable
 * so a missing key reads as null rather than false.
 */
data class GeniusOnboardingConfig(
    @SerializedName("welcome_image_url")
    val welcomeImageUrl: String,
    @SerializedName("redirect_tazz")
    val redirectTazz: String,
    @SerializedName("redirect_freshful")
    val redirectFreshful: String,
    @SerializedName("redirect_emag")
    val redirectEmag: String,
    @SerializedName("genius_app_enabled")
    val geniusAppEnabled: Boolean?,
    @SerializedName("genius_app_pull_to_refresh_enabled")
    val geniusAppPullToRefreshEnabled: Boolean?,
    @SerializedName("genius_app_floating_navigation_enabled")
    val geniusAppFloatingNavigationEnabled: Boolean?,
    @SerializedName("genius_app_back_button_available")
    val geniusAppBackButtonAvailable: Boolean?,
    @SerializedName("genius_app_fd_param_enabled")
    val geniusAppFdParamEnabled: Boolean?,
    @SerializedName("genius_lite")
    val geniusLiteConfig: GeniusLiteConfig?
)
