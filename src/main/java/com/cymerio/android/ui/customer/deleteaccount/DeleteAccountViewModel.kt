/*
 * Runs the account deletion and publishes its progress as a single DeleteAccountUiData value.
 * deleteAccount collects the repository's resource flow and copies loading, error or success flags
 * into the current state. Only an AVAILABLE result whose data has status true also launches
 * clearing of the customer and order-history repositories.
 */
package com.cymerio.android.ui.customer.deleteaccount

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.di.OrderHistoryModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.customer.deleteaccount.state.DeleteAccountUiData
import com.cymerio.android.arch.FdApiResource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class DeleteAccountViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    @OrderHistoryModule.OrderHistoryRepositoryDefault private val orderHistoryRepository: OrderHistoryRepository
) : BaseViewModel() {

    /**
     * Starts from a default state, so value is non-null and every copy call below has a base; only
     * this class writes it, and the fragment sees the read-only view.
     */
    private val uiDataLiveData = MutableLiveData(DeleteAccountUiData())
    val deleteAccountLiveData: LiveData<DeleteAccountUiData> = uiDataLiveData

    /**
     * Runs in its own coroutine after the success state is set; the two clears run in order, so if
     * the customer clear throws, the order-history clear is skipped.
     */
    private fun clearAllData() {
        viewModelScope.launch {
            customerRepository.clearAll()
            orderHistoryRepository.clearAll()
        }
    }

    fun deleteAccount() {
        viewModelScope.launch {
            customerRepository.deleteAccount().collect { resource ->
                when (resource.status) {
                    FdApiResource.Status.AVAILABLE -> {
                        val data = resource.data
                        // A null data or a false status both count as failure; a null message
                        // leaves errorMessage null, which the fragment ignores.
                        if (data?.status == true) {
                            uiDataLiveData.value =
                                uiDataLiveData.value?.copy(isLoading = false, isSuccess = true)
                            clearAllData()
                        } else {
                            uiDataLiveData.value = uiDataLiveData.value?.copy(
                                isLoading = false,
                                errorMessage = data?.message
                            )
                        }
                    }

                    FdApiResource.Status.LOADING -> {
                        uiDataLiveData.value = uiDataLiveData.value?.copy(isLoading = true)
                    }

                    FdApiResource.Status.ERROR -> {
                        uiDataLiveData.value = uiDataLiveData.value?.copy(
                            isLoading = false,
                            errorMessage = resource.error?.message
                        )
                    }

                    else -> Unit
                }
            }
        }
    }
}
