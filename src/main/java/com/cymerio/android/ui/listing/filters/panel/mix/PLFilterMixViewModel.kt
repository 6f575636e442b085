/*
 * Hilt view model that takes its repository and saved state from PLFilterViewModel and adds
 * transformData. That method passes a PLFilter to a private PLFilterMixUtils, together with the
 * current horizontal grid config and viewModelScope.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement
import com.cymerio.android.ui.listing.filters.panel.PLFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PLFilterMixViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val productsListingRepository: ProductsListingRepository, savedStateHandle: SavedStateHandle
): PLFilterViewModel(productsListingRepository = productsListingRepository, savedStateHandle = savedStateHandle) {

    private val utils = PLFilterMixUtils()

    fun transformData(plFilter: PLFilter, isSyncing: Boolean, onTransformedData: (List<PLFMixAdapterElement>) -> Unit) {
        utils.transformData(
            horizontalConfig = PlfConfigHelper.getHorizontalGridConfig(),
            plFilter = plFilter,
            filterWidgetData = null,
            isSyncing = isSyncing,
            scope = viewModelScope,
            onTransformedData = onTransformedData
        )
    }
}
