/*
 * Backs the filter bottom sheet by handing filter work to the products listing repository. It
 * reads the listing cache key from saved state once, at construction. It then uses that key to ask
 * the repository whether the selection changed and to look up a single filter's items.
 */
package com.cymerio.android.ui.listing.filters

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PLFilterBottomSheetViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault  private val productsListingRepository: ProductsListingRepository,
    private val savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * Construction fails with IllegalStateException if the "listing_cache_key" entry is absent, so
     * every screen opening this ViewModel must supply it.
     */
    private val listingCacheKey: String = checkNotNull(savedStateHandle.get<String>("listing_cache_key"))

    fun applyFilters() {
        // Runs in viewModelScope, so the call returns before the repository finishes, and the work
        // is cancelled if the ViewModel is cleared.
        viewModelScope.launch {
            productsListingRepository.applyFilters()
        }
    }

    fun isFiltersSelectionChanged(): Boolean {
        return productsListingRepository.isFiltersSelectionChanged(listingCacheKey)
    }

    fun hasManyItems(filterKey: String): Boolean {
        // The current value of the filters data must be a PLFiltersData; the cast requires it.
        val filtersData = productsListingRepository.getFiltersData(listingCacheKey).value as PLFiltersData
        val filter = filtersData.filters?.firstOrNull { it.filterKey == filterKey }
        // An unknown filterKey or null items counts as 0, giving false; one item gives false; two
        // or more give true.
        return (filter?.items?.size ?: 0) > 1
    }

}
