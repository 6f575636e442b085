/*
 * Turns the filters data that the repository holds under a cache key into the main panel UI state,
 * and sends the panel's actions back to the repository. Each emission is rebuilt into one element
 * per filter, listing that filter's selected sub items, together with the product total, a syncing
 * flag and an any-active flag. The shared state is kept for five seconds after the last subscriber
 * leaves, and it starts out empty and not syncing.
 */
package com.cymerio.android.ui.listing.filters.mainpanel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class PLFiltersMainViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val repository: ProductsListingRepository,
    private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Construction throws if listing_cache_key is missing from saved state, and every repository
     * call below uses this key.
     */
    private val _cacheKey = checkNotNull(savedStateHandle.get<String>("listing_cache_key"))

    // Maps the filters data to the main panel state: the selected sub items of each filter and whether any filter is active
    @OptIn(ExperimentalCoroutinesApi::class)
    val mainFiltersUiState: StateFlow<PLFiltersMainUiState> = repository.getFiltersData(_cacheKey).mapLatest {
        // This becomes true at the first filter whose tempSelectedCount is above zero, and the
        // check is skipped after that.
        var hasActiveFilter = false
        val plfmElements = mutableListOf<PLFMainElement>()
        it.filters?.forEach { filter ->
            if (!hasActiveFilter && filter.tempSelectedCount > 0) {
                hasActiveFilter = true
            }
            val name = filter.filterName
            val subs = mutableListOf<PLFilterSubItem>()
            // The sub items of all the filter's items are flattened into one list, so items with 2
            // and 3 sub items give 5.
            filter.items.forEach { item -> subs.addAll(item.subItems) }
            val selectedSubs = mutableListOf<PLFilterSubItem>()
            subs.forEach { sub -> if (sub.tempSelected) selectedSubs.add(sub) }
            val plfMainElement = PLFMainElement(filter, name, selectedSubs)
            plfmElements.add(plfMainElement)
        }
        // Null filters give empty filter and element lists, and syncing is true only when the
        // state is SYNCING.
        PLFiltersMainUiState(it.filters ?: arrayListOf(), it.totalFilteredProducts, it.state == PLFiltersData.PLFState.SYNCING, plfmElements, hasActiveFilter)
    }.stateIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = PLFiltersMainUiState(arrayListOf(), 0, false, arrayListOf(), false))

    fun clearFilter(filter: PLFilter) {
        viewModelScope.launch {
            repository.clearFilter(_cacheKey, filter.filterKey)
        }
    }

    fun clearFilters() {
        viewModelScope.launch {
            repository.clearFilters(_cacheKey)
        }
    }

    fun toggleFilterSelection(plFilterSubItem: PLFilterSubItem) {
        viewModelScope.launch {
            // The toggle runs before applyFilters inside the same coroutine.
            repository.toggleFilterSelection(_cacheKey, plFilterSubItem)
            repository.applyFilters()
        }
    }
}
