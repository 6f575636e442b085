/*
 * Turns each state of a delete request's result flow into UI events on the view model's event
 * channel, so it is passed to collect on that flow. Loading and success states become deletion
 * events and errors become an action error. The exception is a missing active conversation: that
 * error starts a chat reload, whose states are mapped the same way.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.utils.extensions.handleResource
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteResourceCollector(private val model: AiChatViewModel) : FlowCollector<FdApiResource<Unit>> {

    /**
     * The three lambdas handle the loading, success and error states in that order.
     */
    override suspend fun emit(value: FdApiResource<Unit>) {
        value.handleResource(
            { isLoading, _ ->
                if (isLoading) model.uiEventChannel.send(AiChatViewModel.AiChatEvent.DeletingEvent)
            },
            { _: Unit, isSuccess, _ ->
                if (isSuccess) model.uiEventChannel.send(AiChatViewModel.AiChatEvent.DeletingEvent)
                else model.uiEventChannel.send(AiChatViewModel.AiChatEvent.DeletedEvent)
            },
            { error, _ ->
                // No active conversation left: reload the chat and report its progress as deletion
                if (error.code == "active_conversation_not_found")
                    // Collecting inside emit suspends it until the reload flow completes, so the
                    // delete flow's next state waits until the reload finishes.
                    model.aiChatRepository.loadChat().collect {
                        it.handleResource({ isLoading, _ ->
                            if (isLoading) {
                                model.uiEventChannel.send(AiChatViewModel.AiChatEvent.DeletingEvent)
                            }
                        }, { _: Unit, isSuccess, _: String ->
                            if (isSuccess) model.uiEventChannel.send(AiChatViewModel.AiChatEvent.DeletingEvent)
                            else model.uiEventChannel.send(AiChatViewModel.AiChatEvent.DeletedEvent)
                        }, { error, _ ->
                            model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(error.message))
                        })
                    }
                else
                    model.uiEventChannel.send(AiChatViewModel.AiChatEvent.ActionError(error.message))
            }
        )
    }
}
