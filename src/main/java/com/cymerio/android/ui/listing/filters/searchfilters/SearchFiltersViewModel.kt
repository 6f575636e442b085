/*
 * Builds a searchable, flattened list of filter headers and options for one product listing, and
 * passes selection and clearing actions on to the listing repository. The view model reads a cache
 * key from saved state. It combines the repository's filter data for that key with a debounced
 * search query and exposes the result as a StateFlow that stays active for five seconds after the
 * last subscriber leaves. Each row that passes the query records the index of the nearest header
 * before it, so the UI can tie options to their group.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.FormattingUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SearchFiltersViewModel @Inject constructor(
        @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
        private val repository: ProductsListingRepository,
        private val savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the key is missing, so the screen must always
     * be opened with it in its saved state.
     */
    private val listingCacheKey = checkNotNull(savedStateHandle.get<String>("listing_cache_key"))

    private val queryFlow = MutableStateFlow("")

    /**
     * mapLatest cancels a pending delay when a newer query arrives, so a query passes only after
     * staying unchanged for 500 ms. An empty query passes at once, so clearing the search brings
     * back the full list without waiting.
     */
    val searchFiltersUiState: StateFlow<SearchFiltersUiState> = combine(repository.getFiltersData(listingCacheKey), queryFlow.mapLatest {
        // Debounce non-empty queries
        if (it.isNotEmpty()) {
            delay(500)
        }

        it
    }) { filtersEntry, query ->

        val searchFilterItemWrapperList = ArrayList<SearchFilterItemWrapper>()
        val isLoading = filtersEntry.state == PLFiltersData.PLFState.SYNCING
        filtersEntry.filters?.map { plFilterEntry ->

            when {
                // Only display types 1 and 2 produce rows, and each parent item yields one header
                // followed by its sub-items.
                plFilterEntry.displayType == 1 || plFilterEntry.displayType == 2 -> {
                    // A header's invisible label is its children's names joined together, so the
                    // header survives the query whenever any child's name matches it.
                    plFilterEntry.items.map { parent ->
                        val itemTitle = plFilterEntry.filterName + (if (parent.itemName != null) " - ${parent.itemName}" else "")

                        // Add the header item, followed by its sub items
                        searchFilterItemWrapperList.add(SearchFilterItemWrapper(
                                (plFilterEntry.filterKey + plFilterEntry.filterName).hashCode().toLong(),
                                SearchFilterItemWrapper.ItemType.HEADER,
                                itemTitle,
                                invisibleLabel = parent.subItems.joinToString { it.itemName },
                                isSyncing = isLoading)
                        )
                        searchFilterItemWrapperList.addAll(parent.subItems
                                .map { SearchFilterItemWrapper((it.itemCode?.hashCode()
                                        ?: 0).toLong(), SearchFilterItemWrapper.ItemType.FILTER, it.itemName, it, it.itemName, isSyncing = isLoading) }
                        )
                    }
                }

                // If Unknown type, ignore.
                else -> null
            }
        }

        // Now we need connect headers with items.
        var headerViewHolderPosition: Int? = null
        // Filtering runs before indexing, so header positions are indexes into the filtered list.
        // For example, with rows [H1, a, b, H2, c] and a query matching only "c", H1's label "a,
        // b" fails, and the result is [H2, c], with headerPosition 0 on both rows.
        val filteredWithHeadersConnection = searchFilterItemWrapperList.filter {
            FormattingUtils.stringContains(it.invisibleLabel, query, true)
        }.mapIndexed { index, searchFilterItemWrapper ->

            if (searchFilterItemWrapper.type == SearchFilterItemWrapper.ItemType.HEADER) {
                // This captured variable works only because mapIndexed walks the rows in order.
                // Rows that come before any header keep a null position.
                headerViewHolderPosition = index
            }

            searchFilterItemWrapper.copy(
                    headerPosition = headerViewHolderPosition
            )
        }

        // hasFilterSelected is true only when some filter has a temporary selection, and false
        // when filters is null.
        SearchFiltersUiState(
                filteredWithHeadersConnection,
                filtersEntry.totalFilteredProducts,
                hasFilterSelected = filtersEntry.filters?.any { plFilterEntry -> plFilterEntry.tempSelectedCount > 0 } == true,
                isSyncing = isLoading
        )

    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), SearchFiltersUiState(arrayListOf(), 0, false, false))

    fun clearFilters() {
        viewModelScope.launch {
            repository.clearFilters(listingCacheKey)
        }
    }

    fun toggleFilterSelection(plFilterSubItem: PLFilterSubItem) {
        viewModelScope.launch {
            repository.toggleFilterSelection(
                    listingCacheKey = listingCacheKey,
                    filterSubItem = plFilterSubItem
            )
            // applyFilters runs only after the toggle call returns, inside the same coroutine, and
            // only when real-time apply is enabled. Otherwise this method does not apply the
            // filters.
            if (PlfConfigHelper.isRealTimeApplyEnabled()) {
                repository.applyFilters()
            }
        }
    }

    fun updateSearchQuery(query: String) {
        // Setting a StateFlow to a value equal to its current one emits nothing, so repeating the
        // same query does not restart the debounce.
        queryFlow.value = query
    }
}
