/*
 * Remote side of the AI chat: one suspend call per server action, covering loading, deleting and
 * messaging in the conversation, reacting to a message and fetching product recommendations. The
 * calls share no state and can run in any order.
 */
package com.cymerio.android.repositories.aichat

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.repositories.aichat.data.AiChatDataConverter
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationDeleteResponseData
import com.cymerio.apicalls.models.ConversationMessage
import com.cymerio.apicalls.models.ConversationResponseData
import com.cymerio.apicalls.models.ConversationSendMessageRequestData
import com.cymerio.apicalls.models.ConversationSendMessageResponseData
import com.cymerio.apicalls.models.War3ApiCall
import com.cymerio.apicalls.models.WarResponseData
import com.cymerio.apicalls.volley.FdApi

/**
 * Each call builds one FdApi request, wraps it in ApiSyncRequestHelper and returns getSyncResult()
 * unchanged. Mapping and local state are the repository's work.
 */
class AiChatRemoteDataSourceImpl : AiChatRemoteDataSource {

    /**
     * The four filters go to FdApi as given, nulls included; none of them is checked here.
     */
    override suspend fun getConversation(
        beforeMessageId: Long?,
        name: String?,
        tagId: Long?,
        gender: Int?,
    ): FdApiResult<ConversationResponseData> {
        return ApiSyncRequestHelper(FdApi.getConversation(beforeMessageId, name, tagId, gender)).getSyncResult()
    }

    override suspend fun deleteConversation(): FdApiResult<ConversationDeleteResponseData> {
        return ApiSyncRequestHelper(FdApi.deleteConversation()).getSyncResult()
    }

    /**
     * Recommendations come from the home widget request, fed with the caller's War3ApiCall.
     */
    override suspend fun getProductRecommendations(apiCall: War3ApiCall): FdApiResult<WarResponseData> {
        return ApiSyncRequestHelper(FdApi.getHomeWarWidget(apiCall)).getSyncResult()
    }

    override suspend fun sendConversationMessage(message: String): FdApiResult<ConversationSendMessageResponseData> {
        // The raw text is wrapped in a request body; no trimming or empty check happens here.
        return ApiSyncRequestHelper(FdApi.sendConversationMessage(ConversationSendMessageRequestData(message))).getSyncResult()
    }

    override suspend fun sendConversationReaction(messageId: Long, reactionName: ChatReactionName): FdApiResult<ConversationMessage> {
        // AiChatDataConverter turns the ChatReactionName into the API's reaction value before the
        // request is built.
        return ApiSyncRequestHelper(
            FdApi.sendConversationReactionAction(messageId, AiChatDataConverter.getReaction(reactionName))
        ).getSyncResult()
    }
}
