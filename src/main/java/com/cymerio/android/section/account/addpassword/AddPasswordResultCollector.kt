/*
 * Forwards each resource emitted by the password-change flow into AddPasswordViewModel's LiveData
 * so the add-password screen can observe it.
 */
package com.cymerio.android.section.account.addpassword

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.CustomerDetailsResponseData

import kotlinx.coroutines.flow.FlowCollector

internal class AddPasswordResultCollector(
    private val viewModel: AddPasswordViewModel,
) : FlowCollector<FdApiResource<CustomerDetailsResponseData>> {

    override suspend fun emit(value: FdApiResource<CustomerDetailsResponseData>) {
        // postValue can be called off the main thread, but values posted before the main thread
        // dispatches may be merged so observers see only the latest.
        viewModel._addPasswordEvent.postValue(value)
    }
}
