/*
 * For a loading value, this posts SendingEvent only when the reaction is more-like-this and the
 * accepted flag is true. In any other case it sends nothing.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.repositories.aichat.data.ChatReactionName

internal class ReactionSendingSender(
    private val model: AiChatViewModel,
    private val reaction: ChatReactionName,
) {
    suspend fun sendIfAccepted(accepted: Boolean, s: String) {
        if (model.isMoreLikeThis(reaction) && accepted) {
            model.uiEventChannel.send(AiChatViewModel.AiChatEvent.SendingEvent)
        }
    }
}
