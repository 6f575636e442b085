/*
 * Registers a customer by email and password and turns each result emitted by the repository flow
 * into one-shot UI events. registerWithPassword starts collection in viewModelScope, and a nested
 * collector routes every emission: available data goes to the success event along with the
 * password, errors go to the error event, and each emission, whatever its status, goes to the
 * loading event.
 */
package com.cymerio.android.ui.customer.authentication.register

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.CustomerRegisterResponseData
import com.hadilq.liveevent.LiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class AuthenticationRegisterPasswordInputViewModel @Inject constructor(
        @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
        private val dataManager: DataManager
) : BaseViewModel() {

    /**
     * Posted once per emission of the register flow, so observers can follow progress and the
     * final status.
     */
    private val loadingEvent = LiveEvent<FdApiResource<Any>>()
    val onShowLoadingLoginEvent: LiveData<FdApiResource<Any>> = loadingEvent

    /**
     * Pairs the response with the password the user typed, not the email.
     */
    private val registerSuccessEvent =
        LiveEvent<FdApiResource<Pair<CustomerRegisterResponseData, String>>>()
    val onRegisterSuccessWithEmailEvent: LiveData<FdApiResource<Pair<CustomerRegisterResponseData,
            String>>> = registerSuccessEvent


    private val errorEvent = LiveEvent<String>()
    val onShowErrorEvent: LiveData<String> = errorEvent



    /**
     * The newsletter choice is sent twice, as 1 or 0 and as the Boolean; for example, true gives
     * (1, true). Collection ends when the flow completes or the ViewModel is cleared.
     */
    fun registerWithPassword(email: String, password: String, emagNewsletterSubscriptionEnabled: Boolean) {
        viewModelScope.launch {
            customerRepository.register(email, password,
                if (emagNewsletterSubscriptionEnabled) 1 else 0,
                emagNewsletterSubscriptionEnabled
            )
                .collect(RegisterResultCollector(this@AuthenticationRegisterPasswordInputViewModel, email, password))
        }
    }

    private fun onRegisterSucceeded(
            email: String,
            password: String,
            responseData: CustomerRegisterResponseData
    ) {
        FdAppAnalytics.sendRegister("email")
        registerSuccessEvent.postValue(FdApiResource.available(Pair(responseData, password)))
    }

    private class RegisterResultCollector(
            private val model: AuthenticationRegisterPasswordInputViewModel,
            private val email: String,
            private val password: String
    ) : FlowCollector<FdApiResource<*>> {
        override suspend fun emit(value: FdApiResource<*>) {
            handleResource(value)
        }

        suspend fun handleResource(resource: FdApiResource<*>) {
            if (resource.status == FdApiResource.Status.AVAILABLE) {
                (resource.data as CustomerRegisterResponseData?)?.let {
                    model.onRegisterSucceeded(email, password, it)
                }
            } else if (resource.status == FdApiResource.Status.ERROR) {
                // An error resource without an error object posts nothing to the error event.
                resource.error?.let { model.errorEvent.postValue(it.message) }
            }
            model.loadingEvent.postValue(FdApiResource.hackDataWithDifferentType(resource, Any()))
        }

    }
}
