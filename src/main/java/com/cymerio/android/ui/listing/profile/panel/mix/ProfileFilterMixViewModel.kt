/*
 * The mixed layout's version of the profile filter panel ViewModel. It passes a PLFilter, optional
 * FilterWidgetData and a syncing flag to a PLFilterMixUtils, adding the horizontal grid
 * configuration and viewModelScope. It gets back PLFMixAdapterElement lists through a callback.
 * Unlike the grid and vertical-list versions, its helper needs no Application. savedStateHandle
 * here is a plain constructor parameter that only goes to ProfileFilterViewModel.
 */
package com.cymerio.android.ui.listing.profile.panel.mix

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.FilterWidgetRepositoryModule
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixUtils
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileFilterMixViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    @FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault
    private val filterWidgetRepository: FilterWidgetRepository,
) : ProfileFilterViewModel(productsListingRepository, filterWidgetRepository, savedStateHandle) {

    private val mixUtils = PLFilterMixUtils()

    /**
     * filterWidgetData may be null and is passed on as it is. The configuration is read from
     * ProfileFilterConfigHelper on every call, not cached, so each call uses whatever that helper
     * returns at that moment. The result arrives only through onTransformedData. Work started in
     * viewModelScope stops when the ViewModel is cleared.
     */
    fun transformData(
        plFilter: PLFilter,
        filterWidgetData: FilterWidgetData?,
        isSyncing: Boolean,
        onTransformedData: (data: List<PLFMixAdapterElement>) -> Unit
    ) {
        mixUtils.transformData(
            ProfileFilterConfigHelper.getHorizontalGridConfig(),
            plFilter,
            filterWidgetData,
            isSyncing,
            viewModelScope,
            onTransformedData
        )
    }
}
