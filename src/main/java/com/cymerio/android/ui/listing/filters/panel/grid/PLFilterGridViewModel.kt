/*
 * ViewModel for the grid filter panel that turns a filter into adapter elements through
 * PLFilterGridUtils.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.PLFilterViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PLFilterGridViewModel @Inject constructor(private val app: Application,
                                                @ProductsListingRepositoryModule.ProductsListingRepositoryDefault productsListingRepository: ProductsListingRepository,
                                                savedStateHandle: SavedStateHandle): PLFilterViewModel(productsListingRepository, savedStateHandle) {
	private val productsListingRepository2: ProductsListingRepository = productsListingRepository
	private val savedStateHandle2: SavedStateHandle = savedStateHandle

	/**
	 * Built from the Application, so text measurement uses app resources and keeps no Activity.
	 */
	private val gridUtils = PLFilterGridUtils(app)

	fun transformData(plFilter: PLFilter, isSyncing: Boolean, cbk: (List<PLFAdapterElement>, Int) -> Unit) {
		// The work runs in viewModelScope, so it is cancelled when the ViewModel is cleared and
		// the callback is then not called; by default the callback runs on the main thread.
		gridUtils.transformData(plFilter, isSyncing, viewModelScope, cbk)
	}

}
