/*
 * Passes every password-association result unchanged to onAssociationWithPasswordEvent. setValue
 * requires collection on the main thread, which viewModelScope provides.
 */
package com.cymerio.android.section.account.social

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.CustomerLoginResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class AssociateWithPasswordCollector(private val viewModel: SocialAssociateViewModel) : FlowCollector<FdApiResource<CustomerLoginResponseData>> {

    override suspend fun emit(value: FdApiResource<CustomerLoginResponseData>) {
        viewModel.onAssociationWithPasswordEvent.setValue(value)
    }
}
