/*
 * Holds what a filter panel renders: the filter, the filtered product count, a syncing flag and
 * the selected sub-items.
 */
package com.cymerio.android.ui.listing.filters.panel

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

data class PLFUiState(
    val plFilter: PLFilter? = null,
    val totalFilteredProducts: Int = 0,
    val isSyncing: Boolean = false,
    val plFilterSelectedItems: List<PLFilterSubItem>? = null
)
