package com.cymerio.android.repositories.aichat

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.aichat.data.ChatData
import com.cymerio.android.repositories.aichat.data.ChatDataUpdateType
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The chat as the screen sees it: the current ChatData and the actions that change it. Every
 * action flow emits loading first, then available or error.
 */
interface AiChatRepository {

    val chatData: StateFlow<ChatData>

    suspend fun invalidateLocalConversation()

    fun loadChat(): Flow<FdApiResource<Unit>>

    fun loadMoreChat(): Flow<FdApiResource<Unit>>

    fun resetChat(): Flow<FdApiResource<Unit>>

    /**
     * The Boolean result is true when the reply is a product recommendation.
     */
    fun sendMessage(message: String): Flow<FdApiResource<Boolean>>

    fun sendReAction(messageId: Long, chatReactionName: ChatReactionName): Flow<FdApiResource<Boolean>>

    suspend fun setLastUpdateType(updateType: ChatDataUpdateType)
}
