package com.cymerio.android.ui.customer.authentication.email

import androidx.credentials.PasswordCredential
import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.models.CustomerLoginResponseData
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that handles the login result (email/password login).
 *
 * @param viewModel The ViewModel to post events to.
 * @param email The user's email address.
 * @param password The user's password.
 * @param passwordCredential The original credential, if coming from SmartLock (null otherwise).
 */
internal class LoginResultCollector(
    private val viewModel: AuthenticationEmailInputViewModel,
    private val email: String,
    private val password: String,
    private val passwordCredential: PasswordCredential?
) : FlowCollector<FdApiResource<CustomerLoginResponseData>> {

    override suspend fun emit(value: FdApiResource<CustomerLoginResponseData>) {
        handleLoginResult(value)
    }

    /**
     * Processes the result of a login attempt.
     *
     * @param resource The result from the repository's login flow.
     */
    private fun handleLoginResult(resource: FdApiResource<CustomerLoginResponseData>) {
        // AVAILABLE with null data posts no success, but the loading event below is still sent.
        if (resource.status == FdApiResource.Status.AVAILABLE) {
            val data: CustomerLoginResponseData? = resource.data
            if (data != null) {
                // The Smart Lock flag is null without a credential, and false if the user changed
                // the filled-in email or password.
                viewModel.postLoginSuccess(
                    email,
                    password,
                    data,
                    passwordCredential?.let { email == it.id && password == it.password }
                )
            }
        } else if (resource.status == FdApiResource.Status.ERROR) {
            val error: FdApiError? = resource.error
            if (error != null) {
                viewModel.showErrorEvent.postValue(error.message)
            }
        }

        // Sent after every emission, including success and error, with an Any payload so the
        // loading channel accepts any result type.
        viewModel.loadingLoginEvent.postValue(FdApiResource.hackDataWithDifferentType(resource, Any()))
    }
}
