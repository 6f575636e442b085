/*
 * Gson-mapped my-account settings with the sticky auth button, carousel banners, and flags for
 * log-out-all, gender-based tag updates and delete account; only the carousel list is nullable.
 */
package com.cymerio.android.repositories.customer.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MyAccountConfig(
    @SerializedName("is_auth_button_sticky") val isAuthButtonSticky: Boolean,
    @SerializedName("myaccount_carousel") val items: List<OnboardingCarouselBanner>?,
    @SerializedName("should_show_log_out_all") val shouldShowLogOutAll: Boolean,
    @SerializedName("is_update_selected_tag_based_on_gender_enabled") val isUpdateSelectedTagBasedOnGender: Boolean,
    @SerializedName("should_show_delete_account") val shouldShowDeleteAccount: Boolean
)
