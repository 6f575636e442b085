/*
 * Reads the myaccount_config remote entry and exposes non-null values, giving an empty carousel
 * list and false flags whenever config is null.
 */
package com.cymerio.android.repositories.customer.config

import com.cymerio.android.RemoteConfigJsonHelper

object MyAccountConfigHelper : RemoteConfigJsonHelper<MyAccountConfig>("myaccount_config", MyAccountConfig::class.java) {
    val onboardingCarouselItems: List<OnboardingCarouselBanner> get() = config?.items ?: emptyList()
    /**
     * Because the field is a non-null Boolean, this gives the same result as the == true checks
     * below: false only when config is null.
     */
    val isAuthButtonSticky: Boolean get() = config?.isAuthButtonSticky ?: false
    val isLogoutEveryWhereElseEnabled: Boolean get() = config?.shouldShowLogOutAll == true
    val isShowDeleteAccountEnabled: Boolean get() = config?.shouldShowDeleteAccount == true
    val isUpdateSelectedTagBasedOnGender: Boolean get() = config?.isUpdateSelectedTagBasedOnGender == true
}
