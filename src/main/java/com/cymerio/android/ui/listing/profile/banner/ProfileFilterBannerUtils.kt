/*
 * Throttles the profile filter create and update banners: closing one stores the current time per
 * banner type, and the display check compares it with the day interval from remote config.
 */
package com.cymerio.android.ui.listing.profile.banner

import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper

object ProfileFilterBannerUtils {
    fun setBannerClosed(isForUpdate: Boolean){
        if (isForUpdate){
            PrefsUtils.setLongPreference("prefs_profile_filter_update_banner_displayed", System.currentTimeMillis())
        }else{
            PrefsUtils.setLongPreference("prefs_profile_filter_create_banner_displayed", System.currentTimeMillis())
        }
    }

    fun shouldDisplayBanner(isForUpdate: Boolean): Boolean {
        if (!ProfileFilterConfigHelper.isProfileFilterEnabled()){
            return false
        }
        var lastDisplayedTime = if (isForUpdate){
            PrefsUtils.getLongPreference("prefs_profile_filter_update_banner_displayed", 0)
        }else{
            PrefsUtils.getLongPreference("prefs_profile_filter_create_banner_displayed", 0)
        }
        // Shown when never closed (stored 0), when the interval is 0, or once the interval in
        // milliseconds has passed; e.g. 3 days adds 259,200,000 ms to the close time.
        var interval = ProfileFilterConfigHelper.getProfileFilterDisplayBannerInterval(isForUpdate)
        // interval is in days
        return lastDisplayedTime == 0L ||
                interval == 0L ||
                (lastDisplayedTime + (interval * 86400000L) < System.currentTimeMillis())
    }
}
