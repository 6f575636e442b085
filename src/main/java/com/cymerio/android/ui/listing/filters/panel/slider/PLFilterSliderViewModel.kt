/*
 * Stores a new range for one slider filter in the products listing repository, for the listing and
 * filter whose keys are read from saved state at construction. Each update runs in viewModelScope.
 * It first writes the range, then applies the filters right away only when the config helper
 * reports that real-time apply is enabled.
 */
package com.cymerio.android.ui.listing.filters.panel.slider

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.ui.listing.filters.panel.PLFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class PLFilterSliderViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    private val savedStateHandle: SavedStateHandle
) : PLFilterViewModel(
    productsListingRepository,
    savedStateHandle
) {

    /**
     * checkNotNull throws IllegalStateException when the view model is built if either key is
     * missing from saved state.
     */
    private val listingCacheKey = checkNotNull(savedStateHandle.get<String>("listing_cache_key"))
    private val filterKey = checkNotNull(savedStateHandle.get<String>("filter_key"))

    fun updateSliderFilter(start: Long, end: Long) {
        viewModelScope.launch {
            productsListingRepository.updateSliderFilter(listingCacheKey, filterKey, start, end)
            // When real-time apply is off, the stored range takes effect only when filters are
            // applied elsewhere.
            if (PlfConfigHelper.isRealTimeApplyEnabled()) {
                productsListingRepository.applyFilters()
            }
        }
    }
}
