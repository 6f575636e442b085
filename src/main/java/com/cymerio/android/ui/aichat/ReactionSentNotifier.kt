package com.cymerio.android.ui.aichat

import com.cymerio.android.repositories.aichat.data.ChatReactionName

internal class ReactionSentNotifier(
    private val model: AiChatViewModel,
    private val reaction: ChatReactionName,
) {
    suspend fun sendReactionSent(aBoolean: Boolean, aBoolean2: Boolean, s: String) {
        // Only more-like-this reactions report completion; receivedRecommendations comes from the first success
        // flag.
        if (model.isMoreLikeThis(reaction)) {
            model.uiEventChannel.send(AiChatViewModel.AiChatEvent.SentEvent(receivedRecommendations = aBoolean))
        }
    }
}
