/*
 * Converts ConversationMessage API models into ChatMessage values and maps reaction enums back to
 * wire strings. getChatMessages passes each message through getChatMessage, which attaches product
 * recommendations looked up by message id. The private extensions and getChatMessageType hold the
 * string-to-enum tables, and getReaction is the reverse table for reactions.
 */
package com.cymerio.android.repositories.aichat.data

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.apicalls.models.ConversationMessage

object AiChatDataConverter {

    fun getChatMessage(conversationMessage: ConversationMessage?, productRecommendations: Map<Long, ProductsWidgetData>?): ChatMessage? {
        val messageId = conversationMessage?.messageId
        val messageType = getChatMessageType(conversationMessage?.type)
        val actor = conversationMessage?.actor.toChatMessageActor()
        val selectedReaction = conversationMessage?.reactions?.selectedReactionName.toChatReactionName()
        // All three must be recognised, so actor "system" or type "card" yields null. A non-null
        // messageId also proves conversationMessage is non-null below.
        if (messageId != null && messageType != null && actor != null) {
            // The selected reaction fills both the server and local selection, so they start
            // equal. Reactions with unrecognised names are dropped by mapNotNull.
            return ChatMessage(
                messageId,
                actor,
                messageType,
                conversationMessage.message,
                conversationMessage.options,
                productRecommendations?.get(messageId),
                conversationMessage.reactions?.reactions?.mapNotNull { it.name.toChatReactionName()?.let(::ChatReaction) },
                selectedReaction,
                selectedReaction
            )
        }
        return null
    }

    /**
     * A null list gives an empty list, and unconvertible messages are skipped with order kept.
     */
    fun getChatMessages(messages: List<ConversationMessage>?, productRecommendations: Map<Long, ProductsWidgetData>?): List<ChatMessage> {
        return mutableListOf<ChatMessage>().apply {
            messages?.forEach { message ->
                getChatMessage(message, productRecommendations)?.let(::add)
            }
        }
    }

    fun getReaction(reaction: ChatReactionName): String {
        return when (reaction) {
            ChatReactionName.LIKE -> "like"
            ChatReactionName.DISLIKE -> "dislike"
            ChatReactionName.MORE_LIKE_THIS -> "more_like_this"
            // RESET has an outgoing string, but toChatReactionName does not parse "reset", so it
            // never results from incoming data.
            ChatReactionName.RESET -> "reset"
        }
    }

    fun getChatMessageType(type: String?): ChatMessageType? {
        return when (type) {
            "message" -> ChatMessageType.MESSAGE
            "question" -> ChatMessageType.QUESTION
            "options_message" -> ChatMessageType.MESSAGE_WITH_OPTIONS
            "product_recommendation" -> ChatMessageType.PRODUCT_RECOMMENDATION
            else -> null
        }
    }

    private fun String?.toChatMessageActor(): ChatMessageActor? {
        return when (this) {
            "user" -> ChatMessageActor.USER
            "assistant" -> ChatMessageActor.ASSISTANT
            else -> null
        }
    }

    private fun String?.toChatReactionName(): ChatReactionName? {
        return when (this) {
            "more_like_this" -> ChatReactionName.MORE_LIKE_THIS
            "like" -> ChatReactionName.LIKE
            "dislike" -> ChatReactionName.DISLIKE
            else -> null
        }
    }
}
