/*
 * Collects FdApiResource values for a FavAdd call and dispatches each one through handleResource.
 * Errors go to ApiErrorSender and successes go to FavAddErrorSender, and both post ActionError
 * events to the model's channel.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.utils.extensions.handleResource
import com.cymerio.apicalls.models.FavAddResponseData

import kotlinx.coroutines.flow.FlowCollector

internal class FavAddFlowCollector(private val model: AiChatViewModel) :
    FlowCollector<FdApiResource<FavAddResponseData>> {
    override suspend fun emit(value: FdApiResource<FavAddResponseData>) = collectResource(value)

    private suspend fun collectResource(resource: FdApiResource<FavAddResponseData>) {
        // New sender objects are built for each emitted value. They hold only the model, so no
        // state carries from one value to the next.
        resource.handleResource(
            onError = ApiErrorSender(model)::sendApiError,
            onSuccess = FavAddErrorSender(model)::sendFavAddError,
        )
    }

}
