package com.cymerio.android.repositories.listing.config

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Each flag reads as off while config is null or its key is absent, so nothing turns on until the
 * payload sets it to true.
 */
object PlfConfigHelper : RemoteConfigJsonHelper<PlfConfig>("plf_config", PlfConfig::class.java) {
    fun isRealTimeApplyEnabled() = getConfig()?.realTimeApplyEnabled == true
    fun isCloseButtonEnabled() = getConfig()?.closeButtonEnabled == true
    fun isItemGroupSelectionEnabled() = getConfig()?.itemGroupSelectionEnabled == true
    fun isHideKeyboardOnScrollEnabled() = getConfig()?.hideKeyboardOnScrollEnabled == true
    fun isWaitWhileApplyingEnabled() = getConfig()?.waitWhileApplyingEnabled == true
    fun isQuickFiltersInteractionOnSyncingEnabled() = getConfig()?.qfInteractionOnSyncingEnabled == true
    fun areMainPanelChipsEnabled() = getConfig()?.mainPanelChipsEnabled == true
    fun isMainPanelSelectedCountEnabled() = getConfig()?.mainPanelSelectedCountEnabled == true
    fun isDisplaySelectedFiltersOnTopEnabled() = getConfig()?.displaySelectedFiltersOnTop == true
    fun getHorizontalGridConfig() = getConfig()?.horizontalGridConfig
    /**
     * A filter key absent from the map, or no map at all, keeps the regular layout.
     */
    fun useHorizontalGridForFilters(filterKey: String) = getConfig()?.horizontalGridConfig?.useHorizontalGridForFilters?.get(filterKey) ?: false

    /**
     * A missing threshold falls back to Int.MAX_VALUE. With a threshold of 10, a 10-item list
     * shows the bar and a 9-item list does not.
     */
    fun isSearchbarEnabled(listSize: Int) = with(getConfig()?.enabledSearchbarThreshold ?: Int.MAX_VALUE) { listSize >= this }
    /**
     * Same rule: with a threshold of 2, the chip appears once two filters are selected.
     */
    fun isClearFilterChipEnabled(selectedCount: Int) = with(getConfig()?.clearFiltersThreshold ?: Int.MAX_VALUE) { selectedCount >= this }
    fun isLegacyFiltersTrackingEnabled() = getConfig()?.legacyFiltersTrackingEnabled == true
    fun isDummyHeaderForGridEnabled() = getConfig()?.dummyHeaderForGridEnabled == true
    fun isGlobalSearchEnabled() = getConfig()?.globalSearchEnabled == true
    fun isUseRealScreenWidthEnabled() = getConfig()?.useRealScreenWidthEnabled == true
    fun isDisplayNewSelectedFilterUi() = getConfig()?.displayNewSelectedFilterUi == true
}
