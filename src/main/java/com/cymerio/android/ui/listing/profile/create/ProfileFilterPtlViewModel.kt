/*
 * Loads the PTL elements from the injected listing repository once, when the view model is
 * created. It exposes them as a StateFlow, so collectors first see an empty list and then the
 * loaded one.
 */
package com.cymerio.android.ui.listing.profile.create

import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import com.cymerio.android.ui.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileFilterPtlViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val productsListingRepository: ProductsListingRepository
) : BaseViewModel() {

    /**
     * This starts as an empty list, so observers get a valid value before the load finishes.
     */
    val ptlElements: MutableStateFlow<List<PtlElement>> = MutableStateFlow(arrayListOf())

    init {
        viewModelScope.launch {
            // update replaces the whole list with the repository result. The work runs in
            // viewModelScope, so it is cancelled when the view model is cleared.
            ptlElements.update { productsListingRepository.getPtlElements() }
        }

    }
}
