/*
 * Holds one snapshot of a profile filter panel, which the view model emits and fragments render
 * through onNewData. The next-filter fields and the operation result decide where the fragment
 * goes after a save.
 */
package com.cymerio.android.ui.listing.profile.panel

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData

data class ProfileFiltersUiState(
    val profileFilterElement: ProfileFilterElement? = null,
    val plFilter: PLFilter? = null,
    val isSyncing: Boolean = false,
    val plFilterSelectedItems: List<PLFilterSubItem>? = null,
    val nextFilterKey: String? = null,
    val nextFilterDisplayType: Int? = null,
    val profileFilterOperationResult: CreateOrUpdateProfileFilterResult? = null,
    val filterWidgetData: FilterWidgetData?,
)
