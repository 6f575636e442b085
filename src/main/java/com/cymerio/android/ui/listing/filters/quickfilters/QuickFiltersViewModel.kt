/*
 * Exposes the quick-filter row contents as state derived from two repository streams: the saved
 * profile filters and the current listing's filters. Whenever either stream emits, a fresh item
 * list is built from first-level filters, with a profile item placed at the front when one
 * qualifies. buildProfileFilterItem relies on allKeysContained to decide how the selected profile
 * relates to the page's own selection.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.listing.filters.quickfilters.QuickFilterItemWrapper.ProfileItemState
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class QuickFiltersViewModel @Inject
constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    // The listing's cache key must be present in saved state, otherwise construction throws; it
    // selects which filters stream is read.
    private val listingCacheKey: String =
        savedStateHandle.get<String>("listing_cache_key")
            ?: throw IllegalStateException("Required value was null.")

    // combine emits only after both streams have produced a value, then re-runs the block on each
    // later emission of either. Inside it, sortedBy on !isSelected puts selected filters first,
    // because false sorts before true, and keeps the repository order within each group.
    private val quickFiltersUiStateFlow: StateFlow<QuickFiltersUiState> =
        productsListingRepository.getProfileFilterData()
            .combine(productsListingRepository.getFiltersData(listingCacheKey)) { profileFilterData, plFiltersData ->
                val firstLevelQuickFiltersItems =
                    plFiltersData.filters?.map { filter ->
                        QuickFilterItemWrapper(
                            item = filter,
                            profileFilterElement = null,
                            id = filter.filterKey.hashCode().toLong(),
                            type = QuickFilterItemWrapper.ItemType.FIRST_LEVEL,
                            isSelected = filter.tempSelectedCount > 0
                        )
                    }?.sortedBy {
                        // selected items first
                        !it.isSelected
                    }?.toMutableList() ?: mutableListOf()
                // The profile item is added only when the feature is enabled, profiles exist and
                // the page has at least one first-level filter. Even then buildProfileFilterItem
                // returns null without a selected profile.
                if (ProfileFilterConfigHelper.isProfileFilterEnabled()
                    && profileFilterData.profileFilterElementList.isNotEmpty()
                    && firstLevelQuickFiltersItems.isNotEmpty()) {
                    buildProfileFilterItem(profileFilterData, plFiltersData)?.let {
                        firstLevelQuickFiltersItems.add(0, it)
                    }
                }
                when (plFiltersData.state) {
                    // While syncing, the built list is dropped and only PLFSyncing is emitted; a
                    // sync error still shows whatever filters are present.
                    PLFiltersData.PLFState.SYNCING -> QuickFiltersUiState.PLFSyncing
                    PLFiltersData.PLFState.SYNC_ERROR -> {
                        QuickFiltersUiState.PLFReady(firstLevelQuickFiltersItems)
                    }
                    PLFiltersData.PLFState.READY -> {
                        QuickFiltersUiState.PLFReady(firstLevelQuickFiltersItems)
                    }
                }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000L),
                initialValue = QuickFiltersUiState.PLFSyncing
            )

    // Each call wraps the shared state flow in a new LiveData. The flow starts as PLFSyncing and
    // keeps its upstream running for 5 seconds after the last collector stops, so brief gaps do
    // not restart it.
    fun getQuickFiltersUiStateLiveData(): LiveData<QuickFiltersUiState> {
        return quickFiltersUiStateFlow.asLiveData()
    }

    // Example: the profile selects codes A and B and the page offers A and C, so the applicable
    // code is A. A page selection of {A, C} gives PROFILE_APPLIED, no page selection gives
    // PROFILE_NOT_APPLIED, and a profile selecting only D gives PROFILE_NOT_COMPATIBLE.
    private fun buildProfileFilterItem(
        profileFilterData: ProfileFilterData,
        plFilterData: PLFiltersData
    ): QuickFilterItemWrapper? {
        val selectedProfile = profileFilterData.profileFilterElementList.firstOrNull {
            it.isSelected
        } ?: return null

        var profileItemState = ProfileItemState.PROFILE_NOT_APPLIED
        // sub items of the current products list page filters that are available for profiles
        val availableSubItems = plFilterData.filters
            ?.filter { filter ->
                profileFilterData.availableFilterKeys.contains(filter.filterKey)
            }
            ?.flatMap { filter -> filter.items }
            ?.flatMap { filterItem -> filterItem.subItems }
            ?: emptyList()

        // selected sub items of the profile
        val selectedProfileSubItems = selectedProfile.filters
            ?.flatMap { filter -> filter.items }
            ?.flatMap { filterItem -> filterItem.subItems }
            ?.filter { it.selected }
            ?: emptyList()

        // selected profile sub items that are also available on the current products list page
        val applicableSelectedProfileSubItems = selectedProfileSubItems.filter { subItem ->
            availableSubItems.any { it.itemCode == subItem.itemCode }
        }

        // APPLIED requires the page's selected available sub items to cover every applicable
        // profile itemCode; extra page selections do not prevent it.
        profileItemState = when {
            applicableSelectedProfileSubItems.isEmpty() -> {
                ProfileItemState.PROFILE_NOT_COMPATIBLE
            }
            availableSubItems
                .filter { it.selected }
                .let { selectedSubItems ->
                    selectedSubItems.isNotEmpty() &&
                    allKeysContained(selectedSubItems, applicableSelectedProfileSubItems) { it.itemCode }
            } -> {
                ProfileItemState.PROFILE_APPLIED
            }
            else -> {
                profileItemState
            }
        }

        // Positional arguments: no first-level filter, the selected profile, its state, the fixed
        // id -1, and the profile type.
        return QuickFilterItemWrapper(
            null,
            selectedProfile,
            profileItemState,
            -1L,
            QuickFilterItemWrapper.ItemType.PROFILE_FILTER
        )
    }

    // True when every key of receivedItems appears among the keys of productListingItems;
    // duplicates collapse in the sets, and an empty receivedItems gives true.
    private fun <T> allKeysContained(
        productListingItems: List<T>,
        receivedItems: List<T>,
        keySelector: (T) -> Any?
    ): Boolean {
        val productListingKeys = productListingItems.map(keySelector).toSet()
        val receivedKeys = receivedItems.map(keySelector).toSet()
        return productListingKeys.containsAll(receivedKeys)
    }

}
