/*
 * Maps each state of a send request's result flow onto UI events: loading becomes SendingEvent, a
 * result becomes SentEvent carrying the returned Boolean, and an error becomes ActionError.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.utils.extensions.handleResource
import kotlinx.coroutines.flow.FlowCollector

internal class SendResourceCollector(private val model: AiChatViewModel) : FlowCollector<FdApiResource<Boolean>> {
    override suspend fun emit(value: FdApiResource<Boolean>) {
        value.handleResource(
            { isLoading, _ ->
                if (isLoading) model.uiEventChannel.send(AiChatViewModel.AiChatEvent.SendingEvent)
            },
            { result: Boolean, _, _ ->
                model.uiEventChannel.send(AiChatViewModel.AiChatEvent.SentEvent(result))
            },
            { error, _ ->
                val isContentInfringement = error.code == "content_policy_violation"
                // The flag is true only for the content policy code.
                model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(error.message, isContentInfringement))
                // The error is reported first, and only then does a missing active conversation
                // also trigger the view model's chat reload.
                if (error.code == "active_conversation_not_found") model.loadChat()
            }
        )
    }
}
