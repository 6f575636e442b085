/*
 * Holds everything the main filter panel renders: filters, rows, result count, syncing flag and
 * selection flag.
 */
package com.cymerio.android.ui.listing.filters.mainpanel

import com.cymerio.android.repositories.listing.data.filters.PLFilter

data class PLFiltersMainUiState(
    val plFilters: List<PLFilter>,
    val totalFilteredProducts: Int,
    val isSyncing: Boolean,
    val elements: List<PLFMainElement>,
    val isAnyFilterSelected: Boolean
)
