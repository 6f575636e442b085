/*
 * Collects FdApiResource<Unit> values and passes each to handleResource, supplying only an onError
 * handler. Through ResponseErrorSender, that handler posts the error message as an ActionError
 * event.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.utils.extensions.handleResource

import kotlinx.coroutines.flow.FlowCollector

internal class ResponseFlowCollector(private val model: AiChatViewModel) :
    FlowCollector<FdApiResource<Unit>> {

    override suspend fun emit(value: FdApiResource<Unit>) = collectResource(value)

    private suspend fun collectResource(resource: FdApiResource<Unit>) {
        resource.handleResource(
            onError = ResponseErrorSender(model)::sendResponseError
        )
    }
}
