/*
 * Quick-filter UI state: either a ready item list or syncing without items.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

sealed interface QuickFiltersUiState {
    data class PLFReady(
        val quickFilters: List<QuickFilterItemWrapper>
    ) : QuickFiltersUiState
    object PLFSyncing : QuickFiltersUiState
}
