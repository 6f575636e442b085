/*
 * Reads the onboarding_config remote entry and exposes non-null values, giving an empty URL and
 * false whenever config is null.
 */
package com.cymerio.android.repositories.customer

import com.cymerio.android.RemoteConfigJsonHelper

object OnboardingConfigHelper : RemoteConfigJsonHelper<OnboardingConfig>("onboarding_config", OnboardingConfig::class.java) {
    val notificationImageUrl: String get() = config?.notificationImageUrl ?: ""
    val isEnabledNewVersion: Boolean get() = config?.isEnabledNewVersion == true
}
