/*
 * Gson-mapped carousel entry listed by MyAccountConfig, with a nullable image URL and action.
 */
package com.cymerio.android.repositories.customer.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingCarouselBanner(
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("action") val action: BannerAction?
)
