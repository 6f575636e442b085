/*
 * Shows the child sizes of one product by merging the repository's stream of size lists with a
 * refresh counter into a single UiState. The loading flag and error message are plain fields
 * rather than flows, so the UI only sees a change to them after refresh() bumps the counter or the
 * repository emits a new list. The order in every handler is to set the fields first and then call
 * refresh(). Otherwise the emitted state would carry stale values.
 */
package com.cymerio.android.ui.listing.wishlist

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.extensions.handleResource

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProductChildrenSizeViewModel @Inject constructor(
    @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val repository: ProductsListingRepository,
    stateHandle: SavedStateHandle,
) : BaseViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the saved-state argument is absent, so the
     * ViewModel cannot be created without a product id.
     */
    private val productId: Long = checkNotNull(stateHandle["arg_product_id"])
    /**
     * Not observable; it is read inside the combine lambda, so a new value only reaches the state
     * after refresh() runs.
     */
    private var isLoading: Boolean = false
    private var loadingError: String? = null
    /**
     * MutableStateFlow drops a value equal to the current one, so refresh() always moves the
     * value forward, even for two refreshes in the same millisecond.
     */
    private val refreshTrigger = MutableStateFlow(0L)

    /**
     * combine emits only once both sources have emitted; refreshTrigger starts at 0, so the first
     * emission waits on the repository. Until then subscribers get UiState() with isLoading true.
     * The upstream stays alive for 5 s after the last subscriber leaves.
     */
    val childrenSizesStateFlow: StateFlow<UiState> = combine(
        repository.getProductChildrenSizes(productId),
        refreshTrigger
    ) { productChildrenSizeList, refreshTimestamp ->
        UiState(
            productDetailsSizeList = productChildrenSizeList.list.orEmpty(),
            isLoading = isLoading,
            loadingError = loadingError,
            refreshTimestamp = refreshTimestamp
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000L),
        initialValue = UiState()
    )

    /**
     * Each call starts its own collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    private fun loadChildren() {
        viewModelScope.launch {
            repository.loadProductChildrenSizes(productId).collect { resource ->
                resource.handleResource(
                    onLoading = { isLoading, _ ->
                        this@ProductChildrenSizeViewModel.isLoading = isLoading
                        loadingError = null
                        refresh()
                    },
                    onSuccess = { _, _, _ ->
                        this@ProductChildrenSizeViewModel.isLoading = false
                        loadingError = null
                        refresh()
                    },
                    onError = { error, _ ->
                        isLoading = false
                        loadingError = error.message
                        refresh()
                    }
                )
            }
        }
    }

    private fun refresh() {
        // Example: if the trigger holds 1000 and the clock reads 900, the new value is 1001; if
        // the clock reads 2000, it becomes 2000.
        refreshTrigger.update { maxOf(it + 1, System.currentTimeMillis()) }
    }

    fun sendUiAction(action: UiAction) {
        when (action) {
            // Clearing the error alone would not reach the UI; refresh() re-emits the state
            // without it.
            UiAction.LoadingErrorHandled -> {
                loadingError = null
                refresh()
            }
            UiAction.LoadChildren -> loadChildren()
        }
    }

    sealed interface UiAction {
        data object LoadingErrorHandled : UiAction
        data object LoadChildren : UiAction
    }

    /**
     * The defaults are the state before any data arrives, which is why isLoading defaults to true.
     */
    data class UiState(
        val productDetailsSizeList: List<ProductChildSizeItem> = arrayListOf(),
        val isLoading: Boolean = true,
        val loadingError: String? = null,
        val refreshTimestamp: Long = 0L,
    )
}
