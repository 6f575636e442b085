/*
 * Snapshot of the filter rows, the filtered product total, the selection flag and the sync state.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

data class SearchFiltersUiState(
    val searchFilterItems: List<SearchFilterItemWrapper>,
    val totalFilteredProducts: Int,
    val hasFilterSelected: Boolean,
    val isSyncing: Boolean,
)
