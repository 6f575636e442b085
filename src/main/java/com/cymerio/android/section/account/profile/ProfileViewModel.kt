/*
 * Loads and saves the signed-in customer's profile through the customer repository and exposes
 * each result to the UI as LiveData. Both loadCustomerDetails and saveCustomerDetailsChanges
 * collect a repository flow, re-post every emission, and cache the customer data only when a
 * result is AVAILABLE. hasPassword, hasSavedCards and isEmailChanged all read that cached copy, so
 * they reflect the most recent successful load or save.
 */
package com.cymerio.android.section.account.profile

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import com.cymerio.apicalls.models.SocialNetwork
import com.cymerio.apicalls.volley.request.CustomerDetailsUpdateRequest
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val dataManager: DataManager,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository
): BaseViewModel() {
    private val customerDetailsData = MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()
    val customerDetailsEvent: LiveData<FdApiResource<CustomerDetailsResponseData>> get() = customerDetailsData

    private val saveCustomerDetailsData = MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()
    val saveCustomerDetailsEvent: LiveData<FdApiResource<CustomerDetailsResponseData>> get() = saveCustomerDetailsData

    private val saveNewsletterOptionData = MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()
    val saveCustomerNewsletterOptionEvent: LiveData<FdApiResource<CustomerDetailsResponseData>> get() = saveNewsletterOptionData

    /**
     * Stays null until a load or save succeeds, and only AVAILABLE results replace it.
     */
    private var customerDetails: CustomerDetailsResponseData? = null
    val socialNetworks: ArrayList<SocialNetwork>? get() = dataManager.socialNetworks

    public fun hasPassword(): Boolean {
        // A null cache gives null == 1, so this is false until data arrives, as it is for any flag
        // value other than 1.
        return this.customerDetails?.customer?.hasPassword == 1;
    }

    public fun hasSavedCards(): Boolean {
        return this.customerDetails?.customer?.hasCards == 1;
    }

    public fun isEmailChanged(inputEmail: CharSequence?): Boolean {
        val savedEmail = customerDetails?.customer?.email
        return !TextUtils.equals(inputEmail, savedEmail)
    }

    public fun isUnconfirmed(): Boolean {
        return dataManager.isUnconfirmed
    }

    public fun loadCustomerDetails() {
        viewModelScope.launch {
            // Every emission, whether loading, error or AVAILABLE, is forwarded, so observers see
            // each state the repository reports.
            customerRepository.getCustomerDetails().collect {
                if (it.status == FdApiResource.Status.AVAILABLE) {
                    this@ProfileViewModel.customerDetails = it.data
                }
                customerDetailsData.postValue(it)
            }
        }
    }

    public fun saveCustomerDetailsChanges(fullName: String, email: String, gender: Int) {
        // Only name, email and gender are set, and the request object is built before the
        // coroutine starts.
        val data = CustomerDetailsUpdateRequest.CustomerDetailsUpdateRequestData()
        data.fullName = fullName
        data.email = email
        data.gender = gender

        viewModelScope.launch {
            customerRepository.saveCustomerDetailsChanges(data).collect {
                // A successful response without a customer is reported as an unknown error
                if (it.status == FdApiResource.Status.AVAILABLE && it.data?.customer == null) {
                    saveCustomerDetailsData.postValue(
                        FdApiResource.error(
                            FdApiError(
                                "FD_UNKNOWN_ERROR",
                                dataManager.getLocalization(R.string.text_systemerror)
                            )
                        )
                    )
                    // Leaves only this emission, so the empty result neither replaces the cache
                    // nor reaches observers.
                    return@collect
                }
                if (it.status == FdApiResource.Status.AVAILABLE) {
                    this@ProfileViewModel.customerDetails = it.data
                }
                saveCustomerDetailsData.postValue(it)
            }
        }
    }
}
