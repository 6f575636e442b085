/*
 * Sends an FdApiError's message to the UI as an ActionError event through the view model's event
 * channel.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.apicalls.FdApiError

internal class HistoryErrorSender(private val model: AiChatViewModel) {
    suspend fun sendHistoryError(error: FdApiError, s: String) {
        model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(message = error.message))
    }
}
