/*
 * Collects the Boolean FdApiResource stream for one reaction and dispatches each value through
 * handleResource. Three helpers share the same model, and two of them also share the reaction.
 * Loading goes to ReactionSendingSender, success goes to ReactionSentNotifier and error goes to
 * ReactionErrorHandler. Only more-like-this reactions yield SendingEvent or SentEvent, while every
 * error posts an ActionError.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.android.utils.extensions.handleResource

import kotlinx.coroutines.flow.FlowCollector

internal class ReactionFlowCollector(
    private val model: AiChatViewModel,
    private val reaction: ChatReactionName,
) :
    FlowCollector<FdApiResource<Boolean>> {

    override suspend fun emit(value: FdApiResource<Boolean>) = collectResource(value)

    private suspend fun collectResource(resource: FdApiResource<Boolean>) {
        resource.handleResource(
            onLoading = ReactionSendingSender(model, reaction)::sendIfAccepted,
            onSuccess = ReactionSentNotifier(model, reaction)::sendReactionSent,
            onError = ReactionErrorHandler(model)::sendReactionError,
        )
    }
}
