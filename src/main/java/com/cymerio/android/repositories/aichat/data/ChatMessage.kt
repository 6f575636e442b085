/*
 * Chat message model in which only id, actor and type are required. AiChatDataConverter sets both
 * reaction selections to the same value and leaves the local and waiting flags false.
 */
package com.cymerio.android.repositories.aichat.data

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData

data class ChatMessage(
    val id: Long,
    val actor: ChatMessageActor,
    val type: ChatMessageType,
    val message: String? = null,
    val options: List<String>? = null,
    val recommendedProductsWidgetData: ProductsWidgetData? = null,
    val reactions: List<ChatReaction>? = null,
    val selectedReactionName: ChatReactionName? = null,
    val localSelectedReactionName: ChatReactionName? = null,
    val isLocalMessage: Boolean = false,
    val isWaitingForResponse: Boolean = false,
)
