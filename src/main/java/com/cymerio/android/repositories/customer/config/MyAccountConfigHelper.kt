package com.cymerio.android.repositories.customer.config

import com.cymerio.android.RemoteConfigJsonHelper

object MyAccountConfigHelper : RemoteConfigJsonHelper<MyAccountConfig>("myaccount_config", MyAccountConfig::class.java) {
    /**
     * Each getter returns false or empty when no config is loaded, so callers need no null checks.
     */
    val onboardingCarouselItems: List<OnboardingCarouselBanner> get() = getConfig()?.items ?: emptyList()
    val isAuthButtonSticky: Boolean get() = getConfig()?.isAuthButtonSticky ?: false
    /**
     * The exposed name differs from the config field it reads: shouldShowLogOutAll.
     */
    val isLogoutEveryWhereElseEnabled: Boolean get() = getConfig()?.shouldShowLogOutAll == true
    val isShowDeleteAccountEnabled: Boolean get() = getConfig()?.shouldShowDeleteAccount == true
    val isUpdateSelectedTagBasedOnGender: Boolean get() = getConfig()?.isUpdateSelectedTagBasedOnGender == true
}
