/*
 * Declares the network calls behind the AI chat. One fetches a conversation page, optionally
 * before a given message id and with name, tag and gender values. Others delete the conversation,
 * send a user message or a reaction to one message, and request product recommendations for a
 * given call description. Each call suspends and returns its payload wrapped in FdApiResult.
 */
package com.cymerio.android.repositories.aichat

import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationDeleteResponseData
import com.cymerio.apicalls.models.ConversationMessage
import com.cymerio.apicalls.models.ConversationResponseData
import com.cymerio.apicalls.models.ConversationSendMessageResponseData
import com.cymerio.apicalls.models.War3ApiCall
import com.cymerio.apicalls.models.WarResponseData

interface AiChatRemoteDataSource {

    suspend fun getConversation(
        beforeMessageId: Long? = null,
        name: String? = null,
        tagId: Long? = null,
        gender: Int? = null,
    ): FdApiResult<ConversationResponseData>
    suspend fun deleteConversation(): FdApiResult<ConversationDeleteResponseData>
    suspend fun getProductRecommendations(apiCall: War3ApiCall): FdApiResult<WarResponseData>
    suspend fun sendConversationMessage(message: String): FdApiResult<ConversationSendMessageResponseData>
    suspend fun sendConversationReaction(messageId: Long, reactionName: ChatReactionName): FdApiResult<ConversationMessage>
}
