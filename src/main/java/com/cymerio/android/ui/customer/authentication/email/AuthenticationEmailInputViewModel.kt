package com.cymerio.android.ui.customer.authentication.email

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
import kotlinx.coroutines.launch

/**
 * ViewModel for the authentication email input screen.
 *
 * Results of the email check and of the login are handled by
 * [EmailCheckCollector] and [LoginResultCollector].
 */
@HiltViewModel
class AuthenticationEmailInputViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    private val dataManager: DataManager
) : BaseViewModel() {

    // ================================================================
    // LiveEvent channels
    // ================================================================

    internal val loadingLoginEvent = LiveEvent<FdApiResource<Any>>()
    /**
     * Internal so the collectors in this package can post, while observers only see the read-only
     * LiveData. It receives every login emission, including loading and error states.
     */
    val onShowLoadingLoginEvent: LiveData<FdApiResource<Any>> = loadingLoginEvent

    /**
     * Posted for every email-check emission, errors included, after any error message.
     */
    internal val emailAlreadyRegisteredEvent = LiveEvent<FdApiResource<Boolean>>()
    val onEmailAlreadyRegistered: LiveData<FdApiResource<Boolean>> = emailAlreadyRegisteredEvent

    /**
     * Private, so a success can only be posted through postLoginSuccess, after its analytics
     * event.
     */
    private val loginSuccessWithEmailEvent = LiveEvent<FdApiResource<LoginWithEmailData>>()
    val onLoginSuccessWithEmailEvent: LiveData<FdApiResource<LoginWithEmailData>> = loginSuccessWithEmailEvent

    /**
     * Shared by the email check and the login, and carries only the API error message.
     */
    internal val showErrorEvent = LiveEvent<String>()
    val onShowErrorEvent: LiveData<String> = showErrorEvent

    /**
     * Handles login success — sends the login analytics event and posts the success event.
     *
     * @param email The user's email address.
     * @param password The user's password.
     * @param responseData The login response data.
     * @param isSucceededSmartLock Whether the credential came from Smart Lock.
     */
    internal fun postLoginSuccess(email: String, password: String, responseData: CustomerLoginResponseData, isSucceededSmartLock: Boolean?) {
        // Null and false both count as plain email login. Only a credential whose email and
        // password matched exactly is reported as Smart Lock.
        FdAppAnalytics.sendLogin(if (isSucceededSmartLock == true) "smart_lock" else "email")
        // postValue delivers on the main thread, so this can be called from any thread.
        loginSuccessWithEmailEvent.postValue(
            FdApiResource.available(
                LoginWithEmailData(
                    password,
                    responseData,
                    isSucceededSmartLock
                )
            )
        )
    }

    /**
     * Checks if the given email is already registered in backend database.
     * Delegates to [CustomerRepository].
     *
     * @param email The email address to check.
     */
    fun checkIfEmailExists(email: String) {
        // Collection is cancelled when the ViewModel is cleared, and each call starts a new,
        // independent collection.
        viewModelScope.launch {
            customerRepository
                .checkIfEmailExists(email)
                .collect(EmailCheckCollector(this@AuthenticationEmailInputViewModel))
        }
    }

    /**
     * Logs into the customer's account, using the e-mail address and password.
     * Delegates to [CustomerRepository].
     *
     * @param passwordCredential The original credential, if coming from SmartLock (null otherwise)
     * @param email The given email address
     * @param password The given password
     */
    fun loginWithPassword(
        passwordCredential: PasswordCredential?,
        email: String,
        password: String
    ) {
        viewModelScope.launch {
            customerRepository
                .login(email, password)
                .collect(LoginResultCollector(this@AuthenticationEmailInputViewModel, email, password, passwordCredential))
        }
    }
}
