/*
 * Reads the vendor id from saved-state arguments and turns the repository's vendor data stream
 * into a UI state StateFlow. getVendorInfoData asks the repository to load vendor info, and
 * uiState reflects whatever getVendorData emits.
 */
package com.cymerio.android.ui.vendor

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope

import com.cymerio.android.di.VendorModule
import com.cymerio.android.repositories.vendor.VendorRepository
import com.cymerio.android.ui.BaseViewModel

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class VendorViewModel @Inject constructor(
    @VendorModule.VendorRepositoryDefault private val vendorRepository: VendorRepository,
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    /**
     * checkNotNull throws IllegalStateException when the argument is absent, so the model cannot
     * be built without an id.
     */
    private val vendorId: Long = checkNotNull(savedStateHandle["arg_vendor_id"])

    val uiState: StateFlow<VendorInfoUiState> = vendorRepository.getVendorData(vendorId = vendorId)
        .mapLatest { vendorData ->
            if (vendorData.isError) {
                VendorInfoUiState(isError = true, errorMessage = vendorData.errorMessage)
            } else {
                vendorData.vendorInfoItem?.let { VendorInfoUiState(vendorInfoItem = it) }
                    ?: VendorInfoUiState(isLoading = true)
            }
        }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = VendorInfoUiState(isLoading = true),
        )

    /**
     * The load runs in viewModelScope and is cancelled when the ViewModel is cleared.
     */
    fun getVendorInfoData() {
        viewModelScope.launch {
            vendorRepository.loadVendorInfo(vendorId = vendorId)
        }
    }
}
