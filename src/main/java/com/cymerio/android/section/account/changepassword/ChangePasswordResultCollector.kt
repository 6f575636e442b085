/*
 * Forwards each resource emitted by the password-change flow into ChangePasswordViewModel's
 * LiveData so the change-password screen can observe it.
 */
package com.cymerio.android.section.account.changepassword

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.CustomerDetailsResponseData

import kotlinx.coroutines.flow.FlowCollector

internal class ChangePasswordResultCollector(
    private val viewModel: ChangePasswordViewModel,
) : FlowCollector<FdApiResource<CustomerDetailsResponseData>> {

    override suspend fun emit(value: FdApiResource<CustomerDetailsResponseData>) {
        // postValue lets collection run on any thread, but rapid emissions may be merged so
        // observers see only the latest one.
        viewModel._changePasswordEvent.postValue(value)
    }
}
