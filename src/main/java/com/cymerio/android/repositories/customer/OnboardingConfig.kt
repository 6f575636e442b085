/*
 * Gson-mapped onboarding settings, with a new-version flag and a nullable notifications image URL.
 */
package com.cymerio.android.repositories.customer

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingConfig(
    @SerializedName("is_enabled_new_version") val isEnabledNewVersion: Boolean,
    @SerializedName("notifications_image_url") val notificationImageUrl: String?
)
