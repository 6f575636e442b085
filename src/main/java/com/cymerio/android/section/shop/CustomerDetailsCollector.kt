/*
 * Relays each customer-details resource emitted by a flow into the view model's customer-details
 * LiveData through postValue, which delivers on the main thread and keeps only the newest value if
 * several are posted before it runs.
 */
package com.cymerio.android.section.shop

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.CustomerDetailsResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class CustomerDetailsCollector(
    private val viewModel: InitViewModel
) : FlowCollector<FdApiResource<CustomerDetailsResponseData>> {
    override suspend fun emit(value: FdApiResource<CustomerDetailsResponseData>) {
        this
            .viewModel
            .customerDetailsMutable
            .postValue(value)
    }
}
