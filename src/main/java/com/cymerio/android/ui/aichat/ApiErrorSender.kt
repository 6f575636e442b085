/*
 * Sends an FdApiError's message as an ActionError event on the view model's UI event channel.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.apicalls.FdApiError

internal class ApiErrorSender(private val model: AiChatViewModel) {
    suspend fun sendApiError(error: FdApiError, s: String) {
        model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(message = error.message))
    }
}
