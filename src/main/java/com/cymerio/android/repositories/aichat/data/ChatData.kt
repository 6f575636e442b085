/*
 * Snapshot of a conversation's messages, paging flag and last update kind.
 */
package com.cymerio.android.repositories.aichat.data

data class ChatData(val conversationId: Long?, val messages: List<ChatMessage>, val hasOlderMessages: Boolean, val lastUpdateType: ChatDataUpdateType)
