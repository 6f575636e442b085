/*
 * Posts the error message as an ActionError event. It then calls loadChat when the error code is
 * active_conversation_not_found.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.apicalls.FdApiError

internal class ReactionErrorHandler(private val model: AiChatViewModel) {
    suspend fun sendReactionError(error: FdApiError, s: String) {
        model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(message = error.message))

        // A null fdError makes the comparison false, so the chat is not reloaded.
        if (error.fdError?.errorCode == "active_conversation_not_found") {
            model.loadChat()
        }
    }
}
