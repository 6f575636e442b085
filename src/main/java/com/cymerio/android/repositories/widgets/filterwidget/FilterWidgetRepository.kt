/*
 * Declares filter widget operations: loading per tag, changing selections per profile and filter
 * key, syncing with listing sub-items, and observing all widgets through one StateFlow.
 */
package com.cymerio.android.repositories.widgets.filterwidget

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetsData
import kotlinx.coroutines.flow.StateFlow

interface FilterWidgetRepository {

    /**
     * profileId may be null, and the default implementation passes it unchanged to the converter.
     */
    suspend fun loadFilterWidgets(tagId: Long, profileId: Long?)

    suspend fun toggleFilterWidgetSelection(profileId: Long, filterKey: String, itemCode: String?)

    suspend fun cancelFilterWidgetSelection(profileId: Long, filterKey: String)

    suspend fun clearFilterWidgetSelection(profileId: Long, filterKey: String)

    suspend fun syncFilterWidgetWithProfile(tagId: Long, subItemList: List<PLFilterSubItem>)

    fun getFilterWidgetsData(): StateFlow<FilterWidgetsData>
}
