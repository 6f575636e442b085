/*
 * Drives the change-password screen. changeCustomerPassword launches a coroutine that collects the
 * repository's password-change flow. ChangePasswordResultCollector posts each emitted resource
 * into _changePasswordEvent, and the UI observes it through the read-only changePasswordEvent.
 */
package com.cymerio.android.section.account.changepassword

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
class ChangePasswordViewModel @Inject constructor(
    private val dataManager: DataManager,
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
) : BaseViewModel() {

    /**
     * Internal so ChangePasswordResultCollector in this package can write it, while the screen
     * sees only the LiveData below.
     */
    internal val _changePasswordEvent =
        MutableLiveData<FdApiResource<CustomerDetailsResponseData>>()
    val changePasswordEvent: LiveData<FdApiResource<CustomerDetailsResponseData>>
        get() = _changePasswordEvent

    fun changeCustomerPassword(oldPassword: String, newPassword: String) {
        viewModelScope.launch {
            // The repository takes the new password first and the old one second, the reverse of
            // this method's parameter order. Swapping them would send the passwords in each
            // other's place.
            customerRepository.changeCustomerPassword(newPassword, oldPassword).collect(
                ChangePasswordResultCollector(this@ChangePasswordViewModel)
            )
        }
    }

}
