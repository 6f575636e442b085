/*
 * Immutable state of the chat screen: messages, load-more and scroll-to-first flags, and optional
 * sticky options, conversation id and last server message id, each defaulting to null.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionItem

data class AiChatUiState(
    val messages: List<ChatMessage>,
    val canLoadMore: Boolean,
    val shouldScrollToFirst: Boolean,
    val options: List<MessageOptionItem>? = null,
    val conversationId: Long? = null,
    val lastServerMessageId: Int? = null,
)
