/*
 * Builds the detail state for one profile, chosen by the profile_id argument. It combines the
 * repository's profile filter data with the filter widget data, and a new emission from either
 * source rebuilds the state. When favorite brands are enabled, each rebuild also looks up the
 * profile's matching filter and launches a sync of its sub-items into the widget repository. The
 * state starts as loading and keeps upstream collection alive for five seconds after the last
 * collector leaves. loadFilterWidgets is a separate trigger that fetches widgets for a given
 * profile.
 */
package com.cymerio.android.ui.listing.profile.details

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault
import com.cymerio.android.di.ProductsListingRepositoryModule.ProductsListingRepositoryDefault
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileFilterDetailViewModel @Inject constructor(
    @ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    @FilterWidgetRepositoryDefault
    private val filterWidgetRepository: FilterWidgetRepository,

    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Reading the argument as Number accepts either an Int or a Long. A missing argument throws
     * IllegalStateException when the ViewModel is constructed.
     */
    private val profileId = checkNotNull(savedStateHandle.get<Number>("profile_id")).toLong()

    /**
     * If no element has this profileId, the state carries a null element with isLoading false.
     */
    val uiState: StateFlow<ProfileFilterDetailUiState> =
        combine(
            productsListingRepository.getProfileFilterData(),
            filterWidgetRepository.getFilterWidgetsData()
        ) { profileFilterData, filterWidgetsData ->

            val profileElement = profileFilterData.profileFilterElementList.find { it.profileId == profileId }

            // The flag is checked again on every emission, not once at construction.
            if (ProfileFilterConfigHelper.isFavoriteBrandsEnabled()) {
                val ptl = profileElement?.ptl
                // The lookup chain runs from the profile's ptl, to the widget whose tagId equals
                // it, to the profile filter that shares that widget's filterKey.
                val filterWidgetData = filterWidgetsData.filterWidgetDataList
                    .find { it.tagId == ptl }

                val selectedFilter = profileElement?.filters
                    ?.find { plFilter -> plFilter.filterKey == filterWidgetData?.filterKey }

                // Flattens the sub-items of every item in the filter. For example, two items with
                // 2 and 3 sub-items give a list of 5.
                val selectedFilterItems = selectedFilter?.items?.flatMap { it.subItems }
                // Syncs only when both the sub-items and ptl are known. An empty sub-item list is
                // still synced.
                if (selectedFilterItems != null && ptl != null) {
                    // Runs in its own coroutine, so the state is emitted without waiting for the
                    // sync to finish.
                    syncFilterWidgets(ptl, selectedFilterItems)
                }
            }

            ProfileFilterDetailUiState(
                profileFilterElement = profileElement,
                isLoading = false
            )

        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            ProfileFilterDetailUiState(profileFilterElement = null, isLoading = true)
        )


    /**
     * The launch is tied to viewModelScope and is cancelled when the ViewModel is cleared.
     */
    private fun syncFilterWidgets(ptl: Long, selectedFilterItems: List<PLFilterSubItem>) {
        viewModelScope.launch {
            filterWidgetRepository.syncFilterWidgetWithProfile(ptl, selectedFilterItems)
        }
    }

    /**
     * The flag is checked inside the coroutine. When the feature is disabled, the call does
     * nothing.
     */
    fun loadFilterWidgets(profileFilterElement: ProfileFilterElement) {
        viewModelScope.launch {
            if (ProfileFilterConfigHelper.isFavoriteBrandsEnabled()) {
                filterWidgetRepository.loadFilterWidgets(
                    profileFilterElement.ptl,
                    profileFilterElement.profileId
                )
            }
        }
    }
}
