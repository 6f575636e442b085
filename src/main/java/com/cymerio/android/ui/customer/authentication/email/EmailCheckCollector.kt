package com.cymerio.android.ui.customer.authentication.email

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.FdApiError
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector that handles the result of an email-exists check.
 */
internal class EmailCheckCollector(
    private val viewModel: AuthenticationEmailInputViewModel
) : FlowCollector<FdApiResource<Boolean>> {

    override suspend fun emit(value: FdApiResource<Boolean>) {
        handleEmailCheck(value)
    }

    /**
     * Processes the result of an email-exists check.
     *
     * @param resource The result from the repository's checkIfEmailExists flow.
     */
    private fun handleEmailCheck(resource: FdApiResource<Boolean>) {
        // An ERROR without an error object shows no message but is still forwarded below.
        if (resource.status == FdApiResource.Status.ERROR) {
            val error: FdApiError? = resource.error
            if (error != null) {
                viewModel.showErrorEvent.postValue(error.message)
            }
        }

        // Forwarded for every status, so observers also see loading and error states.
        viewModel.emailAlreadyRegisteredEvent.postValue(resource)
    }
}
