/*
 * Forwards each email-association result from the repository flow, whatever its status, to the
 * view model's onAssociationByEmailEvent. Using setValue depends on collect running in
 * viewModelScope's main dispatcher.
 */
package com.cymerio.android.section.account.social

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.CustomerSocialMailAssociationResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class AssociateByEmailCollector(private val viewModel: SocialAssociateViewModel) : FlowCollector<FdApiResource<CustomerSocialMailAssociationResponseData>> {

    override suspend fun emit(value: FdApiResource<CustomerSocialMailAssociationResponseData>) {
        viewModel.onAssociationByEmailEvent.setValue(value)
    }
}
