/*
 * Gives typed access to the profile_filters_config entry, which the RemoteConfigJsonHelper base
 * receives along with ProfileFilterConfig as its target class. Every getter starts from
 * getConfig() and treats a null result or null field as absent. In that case it returns a private
 * default, so callers get non-null values except from getHorizontalGridConfig.
 * ProfileFilterBannerUtils depends on isProfileFilterEnabled and the banner interval.
 */
package com.cymerio.android.ui.listing.profile.config

import com.cymerio.android.RemoteConfigJsonHelper
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.listing.config.HorizontalGridConfig

object ProfileFilterConfigHelper: RemoteConfigJsonHelper<ProfileFilterConfig>(
    "profile_filters_config",
    ProfileFilterConfig::class.java
) {
    private const val DEFAULT_PROFILE_FILTER_MAX_COUNT = 1
    /**
     * A 0-day interval makes ProfileFilterBannerUtils show the banner on every check.
     */
    private const val DEFAULT_DISPLAY_BANNER_INTERVAL_DAYS = 0L
    private const val DEFAULT_ALL_FILTERS_TTL_SECONDS = 60 * 60L // 1hr
    private const val DEFAULT_ONBOARDING_TIME_INTERVAL_DAYS = 3L
    private const val DEFAULT_PRODUCT_LISTING_TRIM_CHARACTER_COUNT = 7
    private const val DEFAULT_PROFILE_NAME_MAX_CHAR_COUNT = 24
    private const val DEFAULT_APPLY_FILTERS_ON_PROFILE_SWITCH = false
    private const val DEFAULT_DISCARD_PREV_FILTERS_ON_PROFILE_SWITCH = false

    /**
     * Needs an authenticated session and an explicit true in config; a missing config or null flag
     * counts as disabled.
     */
    fun isProfileFilterEnabled(): Boolean {
        return DataManager.getInstance().isAuthenticated && getConfig()?.profileFilterEnabled == true
    }

    fun getProfileFilterMaxCount(): Int {
        return getConfig()?.profileFilterMaxCount ?: DEFAULT_PROFILE_FILTER_MAX_COUNT
    }

    /**
     * Update and create banners read separate keys but share one default.
     */
    fun getProfileFilterDisplayBannerInterval(isForUpdate: Boolean): Long {
        return if (isForUpdate) {
            getConfig()?.profileFilterUpdateBannerDisplayInterval ?: DEFAULT_DISPLAY_BANNER_INTERVAL_DAYS
        }else{
            getConfig()?.profileFilterCreateBannerDisplayInterval ?: DEFAULT_DISPLAY_BANNER_INTERVAL_DAYS
        }
    }

    fun getAllFiltersTtlSeconds(): Long {
        return getConfig()?.allFiltersTtlSeconds ?: DEFAULT_ALL_FILTERS_TTL_SECONDS
    }

    /**
     * A missing config, map or key all give 0 as the minimum.
     */
    fun getFilterCategoryMinLimit(filterKey: String): Int {
        return getConfig()?.filterCategoryMinLimit?.get(filterKey) ?: 0
    }

    fun getOnboardingTimeIntervalDays(): Long {
        return getConfig()?.onboardingTimeIntervalDays ?: DEFAULT_ONBOARDING_TIME_INTERVAL_DAYS
    }

    fun getProductListingTrimCharacterCount():Int {
        return getConfig()?.productListingTrimCharacterCount ?: DEFAULT_PRODUCT_LISTING_TRIM_CHARACTER_COUNT;
    }

    fun getProfileNameMaxLength(): Int {
        return getConfig()?.profileNameMaxCharCount ?: DEFAULT_PROFILE_NAME_MAX_CHAR_COUNT;
    }


    fun isApplyFiltersOnProfileSwitchEnabled():Boolean {
        return getConfig()?.applyFiltersOnProfileSwitch ?: DEFAULT_APPLY_FILTERS_ON_PROFILE_SWITCH
    }

    fun isDiscardPrevFiltersOnProfileSwitchEnabled():Boolean {
        return getConfig()?.discardPrevFiltersOnProfileSwitch ?: DEFAULT_DISCARD_PREV_FILTERS_ON_PROFILE_SWITCH;
    }

    fun isFavoriteBrandsEnabled(): Boolean {
        return getConfig()?.favoriteBrandsEnabled ?: false
    }

    /**
     * Null when the config or its horizontal_grid block is absent.
     */
    fun getHorizontalGridConfig(): HorizontalGridConfig? {
        return getConfig()?.horizontalGridConfig
    }

    /**
     * Any null along the config, grid config or map chain, or an unknown filter key, yields false.
     */
    fun useHorizontalGridForFilters(filterKey: String): Boolean {
        return getConfig()?.horizontalGridConfig?.useHorizontalGridForFilters?.get(filterKey) ?: false
    }
}
