/*
 * Builds the UI state for a single filter panel of a product listing and forwards the user's
 * actions to the listing repository. The panel's filter key and the cache key are read once from
 * the saved state at construction. Repository filter data is combined with a debounced search
 * query, narrowed to this panel's filter and matching sub-items, then mapped to a PLFUiState.
 * Selection, clearing and applying all run in viewModelScope through the repository.
 */
package com.cymerio.android.ui.listing.filters.panel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.FormattingUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class PLFilterViewModel constructor(
    private val productsListingRepository: ProductsListingRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /**
     * checkNotNull throws at construction if either argument is missing from the saved state, so
     * the view model cannot exist without both keys.
     */
    private val listingCacheKey: String =
        checkNotNull(savedStateHandle.get<String>("listing_cache_key"))
    private val filterKey: String = checkNotNull(savedStateHandle.get<String>("filter_key"))

    private val searchQueryFlow = MutableStateFlow<String>("")

    /**
     * Until the first combined value arrives, collectors see a loading state with no filter; the
     * upstream stops five seconds after the last subscriber leaves.
     */
    val filterUiState: StateFlow<PLFUiState> = productsListingRepository.getFiltersData(listingCacheKey).combine(
        // Non-empty queries are delayed so that fast typing only filters once.
        searchQueryFlow.mapLatest {
            // An empty query passes straight through, so clearing the search restores the full
            // list with no wait, and mapLatest cancels a pending delay when a newer query arrives.
            if (it.isNotEmpty()) {
                delay(500)
            }
            it
        }) { filtersData, query ->

        if (query.isEmpty()) {
            filtersData
        } else {
            // While searching, only the filter whose key matches this panel is kept.
            val items = filtersData.filters?.filter {
                (it.filterKey == filterKey)
            }?.map {
                it.copy(items = it.items.mapNotNull { item ->
                    val subItems = item.subItems.filter {
                        FormattingUtils.stringContains(it.itemName, query, true)
                    }
                    // Items with no matching sub-item are dropped entirely, so the result lists
                    // only groups that still contain a hit.
                    if (subItems.isEmpty()) null else item.copy(subItems = subItems)
                })
            }
            filtersData.copy(filters = items)
        }
    }.mapLatest {
        val plFilter = it.filters?.firstOrNull { it.filterKey == filterKey }

        val selectedSubItems = if (PlfConfigHelper.isDisplaySelectedFiltersOnTopEnabled()) {
            // Reads the unsearched repository value, so selected sub-items still appear on top
            // even when the search hides them.
            val selectedSubItems = productsListingRepository.getFiltersData(listingCacheKey)
                .value
                .filters?.firstOrNull { it.filterKey == filterKey }
                ?.items
                ?.flatMap { it.subItems }
                ?.filter { it.tempSelected }
            selectedSubItems
        } else null
        PLFUiState(
            plFilter,
            it.totalFilteredProducts,
            it.state == PLFiltersData.PLFState.SYNCING,
            selectedSubItems
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = PLFUiState(null, 0, true, null)
    )

    fun applyFilters() {
        viewModelScope.launch {
            productsListingRepository.applyFilters()
        }
    }

    fun clearFilter() {
        viewModelScope.launch {
            productsListingRepository.clearFilter(listingCacheKey, filterKey)
        }
    }

    fun toggleFilterSelection(plFilterSubItem: PLFilterSubItem) {
        viewModelScope.launch {
            productsListingRepository.toggleFilterSelection(listingCacheKey, plFilterSubItem)
            // The toggle call comes first in the same coroutine, so applying sees the new
            // selection; otherwise applying waits for applyFilters.
            if (PlfConfigHelper.isRealTimeApplyEnabled()) {
                productsListingRepository.applyFilters()
            }
        }
    }

    fun updateSearchQuery(query: String) {
        searchQueryFlow.update { query }
    }
}
