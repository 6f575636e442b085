/*
 * Answers typed queries about the plf_config remote-config entry, which the inherited helper
 * parses into PlfConfig. Each query reads the inherited config at call time. A null config or a
 * null field gives false, null, or a threshold no real count reaches.
 */
package com.cymerio.android.repositories.listing.config

import com.cymerio.android.RemoteConfigJsonHelper

object PlfConfigHelper : RemoteConfigJsonHelper<PlfConfig>("plf_config", PlfConfig::class.java) {
    /**
     * Comparing with == true turns both a missing config and a null flag into false.
     */
    fun isRealTimeApplyEnabled() = config?.realTimeApplyEnabled == true
    fun isCloseButtonEnabled() = config?.closeButtonEnabled == true
    fun isItemGroupSelectionEnabled() = config?.itemGroupSelectionEnabled == true
    fun isHideKeyboardOnScrollEnabled() = config?.hideKeyboardOnScrollEnabled == true
    fun isWaitWhileApplyingEnabled() = config?.waitWhileApplyingEnabled == true
    fun isQuickFiltersInteractionOnSyncingEnabled() = config?.qfInteractionOnSyncingEnabled == true
    fun areMainPanelChipsEnabled() = config?.mainPanelChipsEnabled == true
    fun isMainPanelSelectedCountEnabled() = config?.mainPanelSelectedCountEnabled == true
    fun isDisplaySelectedFiltersOnTopEnabled() = config?.displaySelectedFiltersOnTop == true
    fun getHorizontalGridConfig() = config?.horizontalGridConfig
    /**
     * Gives false when the config, its grid section, useHorizontalGridForFilters or the entry for
     * filterKey is missing.
     */
    fun useHorizontalGridForFilters(filterKey: String) = config?.horizontalGridConfig?.useHorizontalGridForFilters?.get(filterKey) ?: false

    /**
     * A missing threshold becomes Int.MAX_VALUE, which turns the searchbar off. With a threshold
     * of 10, a list of 10 enables it and a list of 9 does not.
     */
    fun isSearchbarEnabled(listSize: Int) = with(config?.enabledSearchbarThreshold ?: Int.MAX_VALUE) { listSize >= this }
    /**
     * Uses the same rule: with a threshold of 2, two selected filters show the chip and one does
     * not.
     */
    fun isClearFilterChipEnabled(selectedCount: Int) = with(config?.clearFiltersThreshold ?: Int.MAX_VALUE) { selectedCount >= this }
    fun isLegacyFiltersTrackingEnabled() = config?.legacyFiltersTrackingEnabled == true
    fun isDummyHeaderForGridEnabled() = config?.dummyHeaderForGridEnabled == true
    fun isGlobalSearchEnabled() = config?.globalSearchEnabled == true
    fun isUseRealScreenWidthEnabled() = config?.useRealScreenWidthEnabled == true
    fun isDisplayNewSelectedFilterUi() = config?.displayNewSelectedFilterUi == true
}
