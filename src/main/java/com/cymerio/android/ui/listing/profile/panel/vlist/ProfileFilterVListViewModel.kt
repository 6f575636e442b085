/*
 * The vertical list's version of the profile filter panel ViewModel. Its single method sends a
 * PLFilter and a syncing flag to a PLFilterVListUtils, along with viewModelScope and the caller's
 * callback, which receives a list of PLFAdapterElement. Unlike the grid version's callback, this
 * one carries no selected-filters count.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.FilterWidgetRepositoryModule
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListUtils
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileFilterVListViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    @FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault
    private val filterWidgetRepository: FilterWidgetRepository,
    private val savedStateHandle: SavedStateHandle,
) : ProfileFilterViewModel(productsListingRepository, filterWidgetRepository, savedStateHandle) {

    private val vListUtils = PLFilterVListUtils()

    /**
     * The result comes back through cbk, not as a return value. Any work the helper starts in
     * viewModelScope ends when the ViewModel is cleared, so cbk may not run after that.
     */
    fun transformData(
        plFilter: PLFilter,
        isSyncing: Boolean,
        cbk: (data: List<PLFAdapterElement>) -> Unit
    ) {
        vListUtils.transformData(plFilter, isSyncing, viewModelScope, cbk)
    }
}
