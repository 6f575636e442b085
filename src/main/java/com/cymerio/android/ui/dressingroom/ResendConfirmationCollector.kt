/*
 * Relays each confirmation-email resend result with postValue, which hands it to the main thread;
 * quick successive posts may leave observers seeing only the last.
 */
package com.cymerio.android.ui.dressingroom

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.ResendConfirmationResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class ResendConfirmationCollector(
    private val viewModel: DressingRoomToggleViewModel,
) : FlowCollector<FdApiResource<ResendConfirmationResponseData>> {
    override suspend fun emit(value: FdApiResource<ResendConfirmationResponseData>) {
        viewModel.resendConfirmationLiveData.postValue(value)
    }
}
