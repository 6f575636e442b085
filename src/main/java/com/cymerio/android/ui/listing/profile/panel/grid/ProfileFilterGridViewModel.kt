/*
 * The grid layout's version of the profile filter panel ViewModel. It adds one entry point that
 * passes a PLFilter and a syncing flag to a PLFilterGridUtils built from the Application, along
 * with viewModelScope and the caller's callback. The callback receives adapter elements and a
 * selected-filters count. The repositories and saved state are passed unchanged to
 * ProfileFilterViewModel.
 */
package com.cymerio.android.ui.listing.profile.panel.grid

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.FilterWidgetRepositoryModule
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.widgets.filterwidget.FilterWidgetRepository
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridUtils
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProfileFilterGridViewModel @Inject constructor(
    private val app: Application,
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault
    private val productsListingRepository: ProductsListingRepository,
    @FilterWidgetRepositoryModule.FilterWidgetRepositoryDefault
    private val filterWidgetRepository: FilterWidgetRepository,
    private val savedStateHandle: SavedStateHandle
) : ProfileFilterViewModel(productsListingRepository, filterWidgetRepository,  savedStateHandle) {

    /**
     * Built once per ViewModel from the Application, which lives as long as the process, so
     * keeping the helper here holds no reference to a single screen.
     */
    private val gridUtils = PLFilterGridUtils(app)

    /**
     * The result comes back through cbk, not as a return value. Any coroutine the helper starts in
     * viewModelScope is cancelled when the ViewModel is cleared, and in that case cbk may never
     * run.
     */
    fun transformData(
        plFilter: PLFilter,
        isSyncing: Boolean,
        cbk: (data: List<PLFAdapterElement>, selectedFilters: Int) -> Unit
    ) {
        gridUtils.transformData(plFilter, isSyncing, viewModelScope, cbk)
    }
}
