/*
 * Drives the add-password screen. addCustomerPassword launches a coroutine that collects the
 * repository's password-change flow. AddPasswordResultCollector posts each emitted resource into
 * _addPasswordEvent, and the UI observes it through the read-only addPasswordEvent.
 */
package com.cymerio.android.section.account.addpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CustomerDetailsResponseData

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

@HiltViewModel
class AddPasswordViewModel @Inject constructor(
    private val dataManager: DataManager,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
) : BaseViewModel() {
    /**
     * Internal rather than private so AddPasswordResultCollector in this package can post to it.
     */
    internal val _addPasswordEvent = MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()
    val addPasswordEvent: LiveData<FdApiResource<CustomerDetailsResponseData>>
        get() = _addPasswordEvent

    fun addCustomerPassword(newPassword: String) {
        // The job runs in viewModelScope, so collection is cancelled when the view model is
        // cleared. Each call starts its own collection.
        viewModelScope.launch {
            // No old password is sent when a password is first added
            customerRepository.changeCustomerPassword(newPassword, null).collect(
                AddPasswordResultCollector(this@AddPasswordViewModel)
            )
        }
    }

}
