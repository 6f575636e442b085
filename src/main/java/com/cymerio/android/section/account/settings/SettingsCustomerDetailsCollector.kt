/*
 * Receives each customer-details result from the repository flow, caches the data in the view
 * model when it is available, and republishes every result to the screen.
 */
package com.cymerio.android.section.account.settings

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class SettingsCustomerDetailsCollector(private val viewModel: SettingsViewModel) : FlowCollector<FdApiResource<CustomerDetailsResponseData>> {

    override suspend fun emit(value: FdApiResource<CustomerDetailsResponseData>) {

        // Only AVAILABLE results replace the cached details, so any other status keeps the last
        // good value.
        if (value.status === FdApiResource.Status.AVAILABLE) {
            viewModel.customerDetails = value.data
        }

        // postValue can be called from any thread.
        viewModel._customerDetailsReady.postValue(value)
    }
}
