/*
 * Forwards an FdApiError's message to the view model's UI event channel as an ActionError event.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.apicalls.FdApiError

internal class ResponseErrorSender(private val model: AiChatViewModel) {
    suspend fun sendResponseError(error: FdApiError, s: String) {
        model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(message = error.message))
    }
}
