/*
 * Gives the list-style filter screen PLFilterViewModel's behavior unchanged. Hilt supplies the
 * default-qualified products listing repository and the saved state handle, which are passed
 * straight to the base class, and no members are added.
 */
package com.cymerio.android.ui.listing.filters.panel.hlists

import androidx.lifecycle.SavedStateHandle
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.ui.listing.filters.panel.PLFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PLFilterHListsViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val productsListingRepository: ProductsListingRepository,
    private val savedStateHandle: SavedStateHandle
): PLFilterViewModel(productsListingRepository, savedStateHandle) {

}
