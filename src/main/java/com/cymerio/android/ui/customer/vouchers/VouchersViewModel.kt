/*
 * Drives the vouchers screen by exposing the voucher list, an add-voucher loading flag, a success
 * flag and an error message as LiveData fed from repository flows in viewModelScope. addNewVoucher
 * submits a code with the last cart timestamp. A success, or an error that carries a voucherId, is
 * reported as added at once. Any other error is parked in addVoucherError. In every case
 * getVouchers then reloads the list, and while an error is parked, that reload settles the add's
 * outcome before the new list is stored.
 */
package com.cymerio.android.ui.customer.vouchers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.repositories.customer.models.vouchers.VouchersData
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.FdVoucherError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class VouchersViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
) : BaseViewModel() {
    private val vouchersState = MutableLiveData<FdApiResource<VouchersData>>()
    val vouchers: LiveData<FdApiResource<VouchersData>> = vouchersState

    private val errorMessageState = MutableLiveData<String>()
    val errorMessage: LiveData<String> = errorMessageState

    private val addVoucherLoadingState = MutableLiveData<Boolean>()
    val addVoucherLoading: LiveData<Boolean> = addVoucherLoadingState

    private val successAddedVoucherState = MutableLiveData<Boolean?>()
    val successAddedVoucher: LiveData<Boolean?> = successAddedVoucherState

    /**
     * This is non-null only between an add error without a voucherId and the next AVAILABLE or
     * ERROR result from getVouchers.
     */
    internal var addVoucherError: FdApiError? = null
    /**
     * Set for each attempt, but cleared only when a parked error is settled; the direct success
     * paths leave it in place.
     */
    internal var pendingVoucher: String? = null

    fun addNewVoucher(voucher: String) {
        viewModelScope.launch {
            // Clears any message from an earlier attempt before the new one starts.
            errorMessageState.value = ""
            val timestamp = DataManager.getInstance().lastCartTimeStamp

            // Reset first so that a parked error from an earlier attempt cannot decide this
            // attempt's outcome.
            addVoucherError = null
            pendingVoucher = voucher
            customerRepository.addVoucher(voucher, timestamp).collect { resource ->
                when (resource.status) {
                    FdApiResource.Status.LOADING -> {
                        addVoucherLoadingState.value = true
                    }

                    FdApiResource.Status.ERROR -> {
                        // An error carrying a voucherId is treated as an added voucher. Unlike the
                        // AVAILABLE path, no analytics event is sent here.
                        if ((resource.error?.fdError as? FdVoucherError)?.voucherId != null) {
                            addVoucherLoadingState.value = false
                            successAddedVoucherState.value = true
                        } else {
                            // This error is held until getVouchers answers. An AVAILABLE result
                            // decides whether the add is reported as a success or a failure; an
                            // ERROR reports it as a failure.
                            addVoucherError = resource.error
                        }
                        // Both error branches reload the list, which either refreshes the screen
                        // or settles the parked error.
                        getVouchers()
                    }

                    FdApiResource.Status.AVAILABLE -> {
                        FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.MY_ACCOUNT, true)
                        addVoucherLoadingState.value = false
                        successAddedVoucherState.value = true
                        getVouchers()
                    }
                    else -> {}
                }
            }
        }
    }

    fun getVouchers() {
        viewModelScope.launch {
            customerRepository.vouchers.collect { resource ->
                // A pending add-voucher error is resolved by comparing the refreshed list with the
                // current one; a refresh that fails reports the error.
                if ((resource.status == FdApiResource.Status.AVAILABLE || resource.status == FdApiResource.Status.ERROR) && addVoucherError != null) {
                    // This compares the refreshed list with the one still held, which works only
                    // because vouchersState is overwritten after this block. For example, if 3
                    // vouchers are held and 4 arrive, the add counts as a success. If the same 3
                    // arrive, it is a failure showing the parked error's message.
                    if (resource.status == FdApiResource.Status.AVAILABLE && resource.data?.vouchers != vouchersState.value?.data?.vouchers) {
                        FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.MY_ACCOUNT, true)
                        errorMessageState.value = ""
                        addVoucherLoadingState.value = false
                        successAddedVoucherState.value = true
                    } else {
                        FdAppAnalytics.sendAddedVoucher(FdAppAnalytics.AddedVoucherSource.MY_ACCOUNT, false)
                        errorMessageState.value = addVoucherError?.message
                        addVoucherLoadingState.value = false
                        successAddedVoucherState.value = false
                    }

                    addVoucherError = null
                    pendingVoucher = null
                }

                // Every emission, including LOADING, is stored after any pending add has been
                // settled.
                vouchersState.value = resource
            }
        }
    }

    /**
     * Clears the message and marks the add as unsuccessful. It does not change the loading flag.
     */
    fun setEmptyError() {
        errorMessageState.value = ""
        successAddedVoucherState.value = false
    }
}
