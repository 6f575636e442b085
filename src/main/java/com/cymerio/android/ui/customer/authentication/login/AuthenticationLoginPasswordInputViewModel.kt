/*
 * Runs an email and password login through the customer repository and turns each FdApiResource it
 * emits into one-shot LiveEvents for the screen. loginWithPassword starts collecting in
 * viewModelScope. LoginResourceCollector sends a success to handleLoginSuccess and an error to the
 * error event, and reports every emission to the loading event. An optional saved
 * PasswordCredential decides whether the login counts as a stored-credential login.
 */
package com.cymerio.android.ui.customer.authentication.login

import androidx.credentials.PasswordCredential
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.customer.authentication.data.LoginWithEmailData
import com.cymerio.apicalls.models.CustomerLoginResponseData
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class AuthenticationLoginPasswordInputViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    private val dataManager: DataManager
) : BaseViewModel() {

    /**
     * Gets every emission's status so observers can show or hide progress; its data is a plain
     * Any() rather than the login result.
     */
    private val loadingLoginEvent = LiveEvent<FdApiResource<Any>>()
    val onShowLoadingLoginEvent: LiveData<FdApiResource<Any>> = loadingLoginEvent

    private val loginSuccessEvent = LiveEvent<FdApiResource<LoginWithEmailData>>()
    val onLoginSuccessWithEmailEvent: LiveData<FdApiResource<LoginWithEmailData>> = loginSuccessEvent

    private val showErrorEvent = LiveEvent<String>()
    val onShowErrorEvent: LiveData<String> = showErrorEvent

    /**
     * Holds the typed inputs so that emit can compare them with the saved credential.
     */
    inner class LoginResourceCollector(
        private val email: String,
        private val password: String,
        private val credential: PasswordCredential?
    ) : FlowCollector<FdApiResource<CustomerLoginResponseData>> {

        override suspend fun emit(resource: FdApiResource<CustomerLoginResponseData>) {
            when (resource.status) {
                FdApiResource.Status.AVAILABLE -> resource.data?.let {
                    // isFromSmartLock is null with no credential, and true only when the
                    // credential's id and password both equal the typed ones; a saved credential
                    // for another email gives false.
                    handleLoginSuccess(email, password, it, credential?.let { c ->
                        c.id == email && c.password == password
                    })
                }
                // An ERROR resource without an error object posts nothing.
                FdApiResource.Status.ERROR -> resource.error?.let { showErrorEvent.postValue(it.message) }
                else -> {} // no-op
            }
            // Runs after the status branch for every emission, including success and error.
            loadingLoginEvent.postValue(FdApiResource.hackDataWithDifferentType(resource, Any()))
        }
    }

    private fun handleLoginSuccess(
        email: String,
        password: String,
        responseData: CustomerLoginResponseData,
        isFromSmartLock: Boolean?
    ) {
        // Both null and false are logged as "email".
        FdAppAnalytics.sendLogin(if (isFromSmartLock == true) "smart_lock" else "email")
        loginSuccessEvent.postValue(FdApiResource.available(LoginWithEmailData(password, responseData, isFromSmartLock)))
    }

    fun loginWithPassword(credential: PasswordCredential?, email: String, password: String) {
        // The collection is cancelled when the ViewModel is cleared, and each call starts a
        // separate collection.
        viewModelScope.launch {
            customerRepository.login(email, password).collect(LoginResourceCollector(email, password, credential))
        }
    }
}
