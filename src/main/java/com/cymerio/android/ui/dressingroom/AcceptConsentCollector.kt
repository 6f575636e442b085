/*
 * Forwards each consent-acceptance result to the view model's one-shot event, and ends the saving
 * indicator once the result is no longer loading.
 */
package com.cymerio.android.ui.dressingroom

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.DressingRoomAcceptConsentResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AcceptConsentCollector(
    private val viewModel: DressingRoomToggleViewModel,
) : FlowCollector<FdApiResource<DressingRoomAcceptConsentResponse>> {
    override suspend fun emit(value: FdApiResource<DressingRoomAcceptConsentResponse>) {
        viewModel.acceptConsentEvent.setValue(value)
        // This pairs with startSavingConsentLoading, which raised the flag before the request.
        if (value.status != FdApiResource.Status.LOADING) {
            viewModel.savingConsentEvent.setValue(false)
        }
    }
}
