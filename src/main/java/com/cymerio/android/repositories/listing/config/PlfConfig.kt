/*
 * Holds the filter-panel settings read from a remote-config JSON payload. Gson's SerializedName
 * binds each property to its snake_case JSON key. PlfConfigHelper turns missing values into
 * defaults before its callers see them.
 */
package com.cymerio.android.repositories.listing.config

import com.google.gson.annotations.SerializedName

/**
 * Most flags are nullable, so a missing key stays null. useRealScreenWidthEnabled,
 * displaySelectedFiltersOnTop and displayNewSelectedFilterUi are non-nullable and compile to
 * primitive booleans, so Gson leaves them false when their keys are absent. The two Int thresholds
 * are nullable, and the helper replaces a null with Int.MAX_VALUE.
 */
data class PlfConfig(
    @SerializedName("real_time_apply_enabled")
    val realTimeApplyEnabled: Boolean?,
    @SerializedName("close_button_enabled")
    val closeButtonEnabled: Boolean?,
    @SerializedName("item_group_selection_enabled")
    val itemGroupSelectionEnabled: Boolean?,
    @SerializedName("hide_keyboard_on_scroll_enabled")
    val hideKeyboardOnScrollEnabled: Boolean?,
    @SerializedName("wait_while_applying_enabled")
    val waitWhileApplyingEnabled: Boolean?,
    @SerializedName("enabled_searchbar_threshold")
    val enabledSearchbarThreshold: Int?,
    @SerializedName("clear_filters_threshold")
    val clearFiltersThreshold: Int?,
    @SerializedName("legacy_filters_tracking_enabled")
    val legacyFiltersTrackingEnabled: Boolean?,
    @SerializedName("dummy_header_for_grid_enabled")
    val dummyHeaderForGridEnabled: Boolean?,
    @SerializedName("qf_interaction_on_syncing_enabled")
    val qfInteractionOnSyncingEnabled: Boolean?,
    @SerializedName("main_panel_chips_enabled")
    val mainPanelChipsEnabled: Boolean?,
    @SerializedName("main_panel_selected_count_enabled")
    val mainPanelSelectedCountEnabled: Boolean?,
    @SerializedName("global_search_enabled")
    val globalSearchEnabled: Boolean?,
    @SerializedName("use_real_screen_width_enabled")
    val useRealScreenWidthEnabled: Boolean,
    @SerializedName("display_selected_filters_on_top")
    val displaySelectedFiltersOnTop: Boolean,
    @SerializedName("horizontal_grid")
    val horizontalGridConfig: HorizontalGridConfig?, // Defines if a filter will be displayed as a horizontal grid or not
    @SerializedName("display_new_selected_filter_ui")
    val displayNewSelectedFilterUi: Boolean
)
