/*
 * Holds the profile filter settings read from a JSON config, with each @SerializedName binding a
 * snake_case key to its property. Every property is nullable, so a key missing from the JSON
 * leaves null and ProfileFilterConfigHelper substitutes its own default.
 */
package com.cymerio.android.ui.listing.profile.config

import com.cymerio.android.repositories.listing.config.HorizontalGridConfig
import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Units follow the key suffixes: the banner and onboarding intervals are days and the filters TTL
 * is seconds; filterCategoryMinLimit and the grid settings are looked up per filter key.
 */
data class ProfileFilterConfig(
    @SerializedName("profile_filters_max_count")
    val profileFilterMaxCount: Int?,

    @SerializedName("profile_filter_enabled")
    val profileFilterEnabled: Boolean?,

    @SerializedName("profile_filter_create_banner_display_interval_days")
    val profileFilterCreateBannerDisplayInterval: Long?,

    @SerializedName("profile_filter_update_banner_display_interval_days")
    val profileFilterUpdateBannerDisplayInterval: Long?,

    @SerializedName("all_filters_ttl_seconds")
    val allFiltersTtlSeconds: Long?,

    @SerializedName("onboarding_time_interval_days")
    val onboardingTimeIntervalDays: Long?,

    @SerializedName("filter_category_min_limit")
    val filterCategoryMinLimit: HashMap<String, Int>?,

    @SerializedName("product_listing_trim_character_count")
    val productListingTrimCharacterCount: Int?,

    @SerializedName("profile_name_max_char_count")
    val profileNameMaxCharCount: Int?,

    @SerializedName("apply_filters_on_profile_switch")
    val applyFiltersOnProfileSwitch: Boolean?,

    @SerializedName("discard_prev_filters_on_profile_switch")
    val discardPrevFiltersOnProfileSwitch: Boolean?,

    @SerializedName("horizontal_grid")
    val horizontalGridConfig: HorizontalGridConfig?,

    @SerializedName("favorite_brands_enabled")
    val favoriteBrandsEnabled: Boolean?
)
