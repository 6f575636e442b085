/*
 * Stores filter widgets per tag in a local source and fetches them from the remote source only
 * when that tag has none yet. loadFilterWidgets checks the current StateFlow snapshot for the tag,
 * calls the remote source, converts a successful response and writes the result back to the local
 * source. Selection changes go straight to the local source, so all shared state lives there and
 * readers see every change through the same StateFlow.
 */
package com.cymerio.android.repositories.widgets.filterwidget

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetsData
import com.cymerio.android.repositories.widgets.filterwidget.util.FilterWidgetDataConverter
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavouriteBrandsFilterWidgetRequestData
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.StateFlow

class FilterWidgetDefaultRepository(
    private val dispatchers: DispatcherProvider,
    private val filterWidgetLocalDataSource: FilterWidgetLocalDataSource,
    private val filterWidgetRemoteDataSource: FilterWidgetRemoteDataSource,
    private val filterWidgetsConvertor: FilterWidgetDataConverter
) : FilterWidgetRepository {

    /**
     * Does nothing once a widget for tagId is stored, so repeated calls for the same tag cost at
     * most one remote request while the widget stays stored.
     */
    override suspend fun loadFilterWidgets(tagId: Long, profileId: Long?) {

        withContext(dispatchers.io()) {
            val filterWidgets = getFilterWidgetsData().value.filterWidgetDataList
            // The match is on tagId alone: a widget stored while loading with profileId 7 also
            // ends a later load for the same tag with profileId 9 or null.
            val existingWidget = filterWidgets.firstOrNull { it.tagId == tagId }

            if (existingWidget != null) {
                return@withContext
            }

            val requestData = FavouriteBrandsFilterWidgetRequestData(tagId)

            val result =
                filterWidgetRemoteDataSource.getFavouriteBrandsFilterWidgets(requestData)

            // only a result of type 1 carries widgets to store
            if(result.type == FdApiResult.TYPE_SUCCESS) {
               // The converter may return null, in which case nothing is stored and the next call
               // for this tag fetches again. The response is asserted non-null, so a success
               // result without a response throws here.
               filterWidgetsConvertor.getFilterWidgets(
                    widgets = result.response!!.widgets,
                    tagId = tagId,
                    profileId = profileId
                )?.let {
                    filterWidgetLocalDataSource.updateFilterWidget(it)
                }
            }
        }
    }

    override suspend fun toggleFilterWidgetSelection(
        profileId: Long,
        filterKey: String,
        itemCode: String?
    ) {
        // Only loading and toggling switch to the io dispatcher; cancel, clear and sync run on the
        // caller's context.
        withContext(dispatchers.io()) {
            filterWidgetLocalDataSource.toggleFilterWidgetSelection(profileId, filterKey, itemCode)
        }
    }

    override suspend fun cancelFilterWidgetSelection(profileId: Long, filterKey: String) {
        filterWidgetLocalDataSource.cancelFilterWidgetSelection(profileId, filterKey)
    }

    override suspend fun clearFilterWidgetSelection(profileId: Long, filterKey: String) {
        filterWidgetLocalDataSource.clearFilterWidgetSelection(profileId, filterKey)
    }

    override suspend fun syncFilterWidgetWithProfile(
        tagId: Long,
        subItemList: List<PLFilterSubItem>
    ) {
        filterWidgetLocalDataSource.syncFilterWidgetWithProfile(tagId, subItemList)
    }

    /**
     * Returns the local source's own flow, so the repository keeps no copy of the widgets.
     */
    override fun getFilterWidgetsData(): StateFlow<FilterWidgetsData> = filterWidgetLocalDataSource.getFilterWidgets()


}
