package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.utils.extensions.handleResource

import kotlinx.coroutines.flow.FlowCollector

internal class HistoryFlowCollector(private val model: AiChatViewModel) :
    FlowCollector<FdApiResource> {

    override suspend fun emit(value: FdApiResource) = collectResource(value)

    private suspend fun collectResource(resource: FdApiResource) {
        // From this flow only API errors are handed a handler, so only failures reach the UI.
        resource.handleResource(
            onApiError = HistoryErrorSender(model)::sendHistoryError
        )
    }
}
