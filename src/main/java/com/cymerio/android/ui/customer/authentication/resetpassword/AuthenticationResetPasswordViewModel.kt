/*
 * Sends a reset-password request for an email and turns each result the repository's flow emits
 * into events for the screen. resetPasswordForEmail collects that flow in viewModelScope through
 * ResetPasswordResultCollector. The collector posts one of three things: a successful response
 * paired with the email, the first field error, or a plain error message. For every emission it
 * then also posts a re-typed copy to the loading event. Each source is a LiveEvent kept private
 * and exposed only as read-only LiveData, so only this class and its nested collector can post to
 * it.
 */
package com.cymerio.android.ui.customer.authentication.resetpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.CustomerModule
import com.cymerio.android.repositories.customer.CustomerRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.FdError
import com.cymerio.apicalls.models.ForgotPasswordResponseData
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

@HiltViewModel
class AuthenticationResetPasswordViewModel @Inject constructor(
    @CustomerModule.CustomerRepositoryDefault private val customerRepository: CustomerRepository,
    private val dataManager: DataManager
) : BaseViewModel() {

    /**
     * Gets a post for every emission, whatever its status, so observers can follow the request
     * from start to end.
     */
    private val loadingLoginEventSource = LiveEvent<FdApiResource<Any>>()
    val onShowLoadingLoginEvent: LiveData<FdApiResource<Any>> = loadingLoginEventSource


    private val resetPasswordEventSource = LiveEvent<FdApiResource<Pair<ForgotPasswordResponseData, String>>>()
    val onResetPasswordEvent: LiveData<FdApiResource<Pair<ForgotPasswordResponseData, String>>> = resetPasswordEventSource

    private val fieldErrorDialogEventSource = LiveEvent<FdError>()
    val onShowFieldErrorDialogEvent: LiveData<FdError> = fieldErrorDialogEventSource

    private val errorEventSource = LiveEvent<String>()
    val onShowErrorEvent: LiveData<String> = errorEventSource

    /**
     * Each call launches a separate collection, which is cancelled with viewModelScope when the
     * view model is cleared. The email goes to the collector so it can be paired with the
     * response.
     */
    fun resetPasswordForEmail(email: String) {
        viewModelScope.launch {
            customerRepository.resetPassword(email)
                .collect(ResetPasswordResultCollector(this@AuthenticationResetPasswordViewModel, email))
        }
    }

    /**
     * A nested class, not an inner one, so it reaches the view model's private event sources only
     * through the model reference.
     */
    @Suppress("UNCHECKED_CAST")
    private class ResetPasswordResultCollector(
        private val model:AuthenticationResetPasswordViewModel,
        private val email:String
    ) : FlowCollector<FdApiResource<*>> {

        override suspend fun emit(value: FdApiResource<*>) = handleResult(value)

        private suspend fun handleResult(resource: FdApiResource<*>) {

            // AVAILABLE with null data, or ERROR with a null error, posts nothing in this block.
            // Any other status goes straight to the loading post below.
            if (resource.status == FdApiResource.Status.AVAILABLE && resource.data != null) {
                (resource.data as ForgotPasswordResponseData?)?.let {
                    model.postResetPasswordResult(email, it)
                }
            } else if (resource.status == FdApiResource.Status.ERROR && resource.error != null) {
                val error = resource.error!!
                // For field errors only the first one is posted; an empty list posts nothing.
                if (error.isFdFieldError) {
                    error.getFieldErrors().firstOrNull()?.let {
                        model.fieldErrorDialogEventSource.postValue(it)
                    }
                } else {
                    model.errorEventSource.postValue(error.getMessage())
                }
            }
            // Runs after either branch and for every emission. The resource goes through
            // hackDataWithDifferentType with a fresh Any, so the loading event always receives an
            // FdApiResource<Any>.
            model.loadingLoginEventSource.postValue(FdApiResource.hackDataWithDifferentType(resource, Any()))

        }
    }


    /**
     * Wraps the response and the requested email in a Pair, email second, and posts it as an
     * available resource.
     */
    internal fun postResetPasswordResult(email:String, responseData: ForgotPasswordResponseData){
        resetPasswordEventSource.postValue(FdApiResource.available(Pair(responseData, email)))
    }


}
