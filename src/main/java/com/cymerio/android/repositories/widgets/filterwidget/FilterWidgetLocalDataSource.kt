/*
 * Declares the local store for filter widgets. It saves converted widgets, edits selections per
 * profile and filter key, syncs a tag's widget with listing sub-items, and exposes all widgets as
 * one StateFlow.
 */
package com.cymerio.android.repositories.widgets.filterwidget

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetsData
import kotlinx.coroutines.flow.StateFlow

interface FilterWidgetLocalDataSource {

    suspend fun updateFilterWidget(filterWidgetData: FilterWidgetData)

    suspend fun toggleFilterWidgetSelection(profileId: Long, filterKey: String, itemCode: String?)

    suspend fun cancelFilterWidgetSelection(profileId: Long, filterKey: String)

    suspend fun clearFilterWidgetSelection(profileId: Long, filterKey: String)

    suspend fun syncFilterWidgetWithProfile(tagId: Long, plFilterSubItems: List<PLFilterSubItem>)

    /**
     * The repository reads this flow's current value to decide whether a tag still needs fetching.
     */
    fun getFilterWidgets(): StateFlow<FilterWidgetsData>
}
