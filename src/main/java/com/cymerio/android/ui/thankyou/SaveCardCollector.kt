/*
 * Forwards each save-card result emitted by a flow into the view model's savedCardMutable, so
 * observers of savedCard see it; each emission replaces the previous value.
 */
package com.cymerio.android.ui.thankyou

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.SaveCardResponseData
import kotlinx.coroutines.flow.FlowCollector

internal class SaveCardCollector(private val viewModel: ThankYouFragmentV3ViewModel) : FlowCollector<FdApiResource<SaveCardResponseData>> {
    override suspend fun emit(value: FdApiResource<SaveCardResponseData>) {
        return publishResource(value)
    }

    suspend fun publishResource(resource: FdApiResource<SaveCardResponseData>) {
        viewModel.savedCardMutable.value = resource
    }
}
