package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.utils.extensions.handleResource

import kotlinx.coroutines.flow.FlowCollector

internal class FavAddFlowCollector(private val model: AiChatViewModel) :
    FlowCollector<FdApiResource> {
    override suspend fun emit(value: FdApiResource) = collectResource(value)

    private suspend fun collectResource(resource: FdApiResource) {
        // Only API errors and successes get handlers here; a successful add may still report an
        // error message.
        resource.handleResource(
            onApiError = ApiErrorSender(model)::sendApiError,
            onSuccess = FavAddErrorSender(model)::sendFavAddError,
        )
    }

}
