/*
 * Local store for AI chat state, read through one ChatData StateFlow. Suspend methods append
 * messages, set reactions and add or remove placeholders for sending and loading more.
 */
package com.cymerio.android.repositories.aichat

import com.cymerio.android.repositories.aichat.data.ChatData
import com.cymerio.android.repositories.aichat.data.ChatDataUpdateType
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import kotlinx.coroutines.flow.StateFlow

interface AiChatLocalDataSource {

    val chatData: StateFlow<ChatData>

    suspend fun appendMessages(messages: List<ChatMessage>)

    /**
     * A null result means no stored message has this id.
     */
    suspend fun findMessage(id: Long): ChatMessage?

    suspend fun setLastUpdateType(updateType: ChatDataUpdateType)

    suspend fun updateChatMessageReaction(messageId: Long, chatReactionName: ChatReactionName?, isLocal: Boolean)

    suspend fun insertSending(message: String)

    suspend fun removeSending()

    suspend fun insertLoadMore()

    suspend fun removeLoadMore()

    suspend fun clear()

    suspend fun updateChatData(data: ChatData)
}
