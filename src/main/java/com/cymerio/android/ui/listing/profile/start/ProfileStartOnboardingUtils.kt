/*
 * Saves and checks when profile onboarding was last shown, using one long preference, so
 * onboarding appears at most once per configured number of days.
 */
package com.cymerio.android.ui.listing.profile.start

import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import java.util.concurrent.TimeUnit

object ProfileStartOnboardingUtils {

    fun setOnboardingLastShownTimestamp() {
        PrefsUtils.setLongPreference("prefs_last_profile_onboarding_timestamp", System.currentTimeMillis())
    }

    /**
     * Returns true only when the feature is enabled and strictly more than the interval has
     * passed. For example, with 7 days it returns false at exactly 7 days after the last showing
     * and true just after that.
     */
    fun shouldShowOnboarding(): Boolean {
        return ProfileFilterConfigHelper.isProfileFilterEnabled() && (System.currentTimeMillis() - PrefsUtils.getLongPreference("prefs_last_profile_onboarding_timestamp")) > TimeUnit.DAYS.toMillis(ProfileFilterConfigHelper.getOnboardingTimeIntervalDays())
    }
}
