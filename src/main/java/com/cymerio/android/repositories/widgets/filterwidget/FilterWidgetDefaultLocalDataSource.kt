/*
 * Holds filter widgets in memory in one MutableStateFlow and exposes it read-only as a StateFlow.
 * Widgets are added by tag id. Toggling and resetting find widgets by profile id and filter key,
 * while syncing with PLFilterSubItem lists finds them by tag id. Each change builds a new list and
 * copies the state inside update, so collectors receive a new FilterWidgetsData for every change.
 */
package com.cymerio.android.repositories.widgets.filterwidget

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetsData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class FilterWidgetDefaultLocalDataSource : FilterWidgetLocalDataSource {

    /**
     * Starts empty, so getFilterWidgets emits an empty list until updateFilterWidget adds a
     * widget.
     */
    private val filterWidgetsState = MutableStateFlow(FilterWidgetsData(emptyList()))

    override fun getFilterWidgets(): StateFlow<FilterWidgetsData> = getFilterWidgetsState()

    override suspend fun updateFilterWidget(filterWidgetData: FilterWidgetData) {
        filterWidgetsState.update {
            val newFilterWidgetList = it.filterWidgetDataList.toMutableList()

            val hasFilterWithSameTagId = newFilterWidgetList.any { existing ->
                existing.tagId == filterWidgetData.tagId
            }

            // Insert-only: a widget whose tagId is already stored is ignored rather than replaced.
            // Later data for the same tag therefore never overwrites the stored entry or its
            // selections.
            if (!hasFilterWithSameTagId) {
                newFilterWidgetList.add(filterWidgetData)
            }

            it.copy(filterWidgetDataList = newFilterWidgetList)
        }
    }

    override suspend fun clearFilterWidgetSelection(profileId: Long, filterKey: String) {
        // Clearing passes isReset = false, which unchecks every element and sets the count to 0.
        return resetSelection(profileId, filterKey, isReset = false)
    }

    override suspend fun cancelFilterWidgetSelection(profileId: Long, filterKey: String) {
        // Cancelling passes isReset = true, which leaves element flags as they are and only
        // recounts tempSelectedCount from them.
        return resetSelection(profileId, filterKey, isReset = true)
    }

    override suspend fun toggleFilterWidgetSelection(
        profileId: Long,
        filterKey: String,
        itemCode: String?
    ) {
        filterWidgetsState.update { currentState ->
            val updatedList = currentState.filterWidgetDataList.map { filter ->
                if (filter.profileId == profileId && filter.filterKey == filterKey) {
                    // The count is adjusted step by step rather than recounted. Toggling an
                    // unselected element adds 1 and toggling a selected one subtracts 1; for
                    // example, 2 selected plus toggling a third unselected element gives 3.
                    var tempSelectedCount = filter.tempSelectedCount

                    // A null element list stays null and leaves the count unchanged. Every element
                    // whose itemCode equals itemCode is flipped, so duplicate codes each move the
                    // count.
                    val updatedElements = filter.filterWidgetElementData?.map { element ->
                        if (element.itemCode == itemCode) {
                            if (!element.tempSelected) {
                                tempSelectedCount += 1
                            } else {
                                tempSelectedCount -= 1
                            }
                            element.copy(tempSelected = !element.tempSelected)
                        } else {
                            element
                        }
                    }
 
                    filter.copy(
                        filterWidgetElementData = updatedElements,
                        tempSelectedCount = tempSelectedCount
                    )
                } else {
                    filter
                }
            }

            currentState.copy(
                filterWidgetDataList = updatedList
            )
        }
    }

    override suspend fun syncFilterWidgetWithProfile(tagId: Long, plFilterSubItems: List<PLFilterSubItem>) {
        // Returns without any change when no stored widget has this tagId, so syncing never
        // creates a widget.
        val currentFilter = getFilterWidgetsState().value.filterWidgetDataList.find {
            it.tagId == tagId
        } ?: return

        // The result follows the order of plFilterSubItems. It drops stored elements missing from
        // that list and sub-items with no stored match; for example, 3 stored elements and 2
        // matching sub-items leave 2 elements.
        val updatedElements = plFilterSubItems.mapNotNull { plItem ->
            currentFilter.filterWidgetElementData?.find { it.itemCode == plItem.itemCode }
                ?.copy(tempSelected = plItem.tempSelected)
        }

        // Unlike the step-by-step toggle, the count is rebuilt from the synced flags here.
        val updatedCount = updatedElements.count { it.tempSelected }

        val updatedFilter = currentFilter.copy(
            filterWidgetElementData = updatedElements,
            tempSelectedCount = updatedCount
        )

        // updatedFilter is built from the value read before this update. Inside update, the whole
        // entry of each widget with this tagId is swapped for it.
        filterWidgetsState.update { state ->
            val updatedList = state.filterWidgetDataList.map {
                if (it.tagId == tagId) updatedFilter else it
            }.toMutableList()

            val found = updatedList.any { it.tagId == tagId }
            if (!found) updatedList.add(updatedFilter)

            state.copy(
                filterWidgetDataList = updatedList,
            )
        }
    }

    private fun getFilterWidgetsState(): StateFlow<FilterWidgetsData> =
        filterWidgetsState

    private fun resetSelection(
        profileId: Long,
        filterKey: String,
        isReset: Boolean
    ) {
        filterWidgetsState.update { currentState ->
            val updatedList = currentState.filterWidgetDataList.map { filter ->
                if (filter.profileId == profileId && filter.filterKey == filterKey) {
                    // With isReset each element keeps its flag; otherwise every flag is set to
                    // false.
                    val updatedElements = filter.filterWidgetElementData?.map { element ->
                        element.copy(tempSelected = if (isReset) element.tempSelected else false)
                    }
                    // A null element list gives a count of 0 in both branches.
                    val tempSelectedCount = if (isReset) {
                        updatedElements?.count { it.tempSelected } ?: 0
                    } else {
                        0
                    }
                    filter.copy(
                        filterWidgetElementData = updatedElements,
                        tempSelectedCount = tempSelectedCount
                    )
                } else {
                    filter
                }
            }
            currentState.copy(
                filterWidgetDataList = updatedList,
            )
        }
    }
}
