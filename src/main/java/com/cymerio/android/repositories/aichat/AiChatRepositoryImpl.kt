/*
 * Coordinates the AI chat between server calls made through remoteDataSource and the conversation
 * stored in localDataSource, whose StateFlow is exposed unchanged as chatData. Each public flow
 * emits loading first, then writes its results to the local source and emits either available or
 * error. Messages of the product recommendation type trigger extra product requests, run in
 * batches of three, and the resulting widget data is keyed by message id and handed to
 * AiChatDataConverter together with the messages. Sending messages, the load-more marker and
 * chosen reactions are written locally before the network call, and the sending and load-more
 * entries are removed again when the call fails.
 */
package com.cymerio.android.repositories.aichat

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.aichat.data.AiChatDataConverter
import com.cymerio.android.repositories.aichat.data.ChatData
import com.cymerio.android.repositories.aichat.data.ChatDataUpdateType
import com.cymerio.android.repositories.aichat.data.ChatMessageType
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Holds no conversation state of its own: all of it lives in localDataSource, and customer values
 * are read from dataManager each time they are used.
 */
internal class AiChatRepositoryImpl(
    private val localDataSource: AiChatLocalDataSource,
    private val remoteDataSource: AiChatRemoteDataSource,
    private val dispatchers: DispatcherProvider,
    private val dataManager: DataManager
) : AiChatRepository {

    /**
     * Read anew on every access, so each conversation request carries the category, gender and
     * full name current at that moment.
     */
    private val currentCategoryId: Long?
        get() = dataManager.currentCategoryId

    private val currentGender: Int?
        get() = dataManager.currentCustomer?.gender

    private val currentFullName: String?
        get() = dataManager.currentCustomer?.fullName

    /**
     * Delegates to the local source, so every write made below through localDataSource reaches
     * collectors of this flow.
     */
    override val chatData: StateFlow<ChatData>
        get() = localDataSource.chatData

    override suspend fun invalidateLocalConversation() {
        // Only the stored conversation is cleared. The server conversation is left as it is,
        // unlike in resetChat.
        withContext(dispatchers.io()) {
            localDataSource.clear()
        }
    }

    /**
     * Fetches the newest page with no beforeMessageId. A null return from fetchConversation counts
     * as success. There is no flowOn here because fetchConversation switches to the io dispatcher
     * itself.
     */
    override fun loadChat(): Flow<FdApiResource<Unit>> {
        return flow<FdApiResource<Unit>> {
            emit(FdApiResource.loading())

            val error = fetchConversation(conversationId = null)

            if (error != null) {
                emit(FdApiResource.error(error))
            } else {
                emit(FdApiResource.available(Unit))
            }
        }
    }

    override fun loadMoreChat(): Flow<FdApiResource<Unit>> {
        return flow<FdApiResource<Unit>> {
            emit(FdApiResource.loading())

            // Read before the placeholder is inserted. Local messages are filtered out, so the id
            // passed as beforeMessageId always comes from the server.
            val conversationId = lastRemoteMessageId(chatData = chatData.value)

            // Runs on the collector's context, not on io. If the request fails, fetchConversation
            // removes this placeholder again. On success the fetched page is passed to
            // updateChatData with APPEND_TAIL.
            localDataSource.insertLoadMore()

            val error = fetchConversation(conversationId = conversationId)

            if (error != null) {
                emit(FdApiResource.error(error))
            } else {
                emit(FdApiResource.available(Unit))
            }
        }
    }

    override fun resetChat(): Flow<FdApiResource<Unit>> {
        return flow<FdApiResource<Unit>> {
            emit(FdApiResource.loading())

            // The server conversation is deleted first. The local copy is cleared and a fresh
            // first page fetched only after the delete succeeds, so a failed delete leaves the
            // shown chat untouched.
            val result = remoteDataSource.deleteConversation()

            when {
                result.type == FdApiResult.TYPE_SUCCESS -> {
                    localDataSource.clear()
                    val error = fetchConversation(conversationId = null)
                    if (error != null) {
                        emit(FdApiResource.error(error))
                    } else {
                        emit(FdApiResource.available(Unit))
                    }
                }

                result.type == FdApiResult.TYPE_ERROR -> {
                    emit(FdApiResource.error(result.error))
                }
            }
        }.flowOn(dispatchers.io())
    }

    override fun sendMessage(message: String): Flow<FdApiResource<Boolean>> {
        return flow<FdApiResource<Boolean>> {
            emit(FdApiResource.loading())

            // The text appears at once as a sending message. If the request fails, it is removed
            // again.
            localDataSource.insertSending(message = message)

            val result = remoteDataSource.sendConversationMessage(message = message)

            when {
                result.type == FdApiResult.TYPE_SUCCESS -> {
                    // coroutineScope gives loadProductRecommendations a parent for its async calls
                    // and returns only when all of them are done.
                    coroutineScope {
                        val messages = result.response.messages

                        val productRecommendations = loadProductRecommendations(
                            messages = messages,
                            coroutineScope = this
                        )

                        val chatMessages = AiChatDataConverter.getChatMessages(
                            messages = messages,
                            productRecommendations = productRecommendations
                        )

                        localDataSource.appendMessages(messages = chatMessages)

                        // True only when the first converted message is a product recommendation.
                        // An empty reply gives false.
                        val isRecommendation = chatMessages.firstOrNull()
                            ?.type == ChatMessageType.PRODUCT_RECOMMENDATION

                        emit(FdApiResource.available(isRecommendation))
                    }
                }

                result.type == FdApiResult.TYPE_ERROR -> {
                    localDataSource.removeSending()
                    emit(FdApiResource.error<Boolean>(result.error))
                }
            }
        }.flowOn(dispatchers.io())
    }

    override fun sendReAction(
        messageId: Long,
        chatReactionName: ChatReactionName
    ): Flow<FdApiResource<Boolean>> {
        return flow<FdApiResource<Boolean>> {
            emit(FdApiResource.loading())

            // The chosen reaction is shown right away and marked local until the server
            // answers.
            localDataSource.updateChatMessageReaction(
                messageId = messageId,
                chatReactionName = chatReactionName,
                isLocal = true
            )

            val result = remoteDataSource.sendConversationReaction(
                messageId = messageId,
                reactionName = chatReactionName
            )

            when {
                result.type == FdApiResult.TYPE_SUCCESS -> {
                    coroutineScope {
                        var isRecommendation = false

                        val message = result.response
                        if (message != null) {
                            val id = message.messageId

                            if (id != null) {
                                // If the reply's id is not yet stored locally, the server answered
                                // the reaction with a new message, which is converted with its
                                // product recommendations and appended. If the id is already
                                // present, only its reaction is written again with isLocal false.
                                // The id is converted to Long to match the local ids.
                                if (localDataSource.findMessage(id = id.toLong()) == null) {
                                    val messages = mutableListOf(message)

                                    val productRecommendations = loadProductRecommendations(
                                        messages = messages,
                                        coroutineScope = this
                                    )

                                    val chatMessages = AiChatDataConverter.getChatMessages(
                                        messages = messages,
                                        productRecommendations = productRecommendations
                                    )

                                    localDataSource.appendMessages(messages = chatMessages)

                                    isRecommendation = chatMessages.firstOrNull()
                                        ?.type == ChatMessageType.PRODUCT_RECOMMENDATION
                                } else {
                                    // Converted without recommendations because only the id and
                                    // selectedReactionName of the result are used.
                                    val chatMessage = AiChatDataConverter.getChatMessage(
                                        conversationMessage = message,
                                        productRecommendations = null
                                    )

                                    if (chatMessage != null) {
                                        localDataSource.updateChatMessageReaction(
                                            messageId = chatMessage.id,
                                            chatReactionName = chatMessage.selectedReactionName,
                                            isLocal = false
                                        )
                                    }
                                }
                            }
                        }

                        emit(FdApiResource.available(isRecommendation))
                    }
                }

                result.type == FdApiResult.TYPE_ERROR -> {
                    // On failure, whatever reaction findMessage returns for the message is written
                    // back through updateChatMessageReaction, still marked local, before the error
                    // is emitted.
                    val message = localDataSource.findMessage(messageId)
                    if (message != null) {
                        localDataSource.updateChatMessageReaction(
                            messageId = messageId,
                            chatReactionName = message.selectedReactionName,
                            isLocal = true
                        )
                    }
                    emit(FdApiResource.error<Boolean>(result.error))
                }
            }
        }.flowOn(dispatchers.io())
    }

    override suspend fun setLastUpdateType(updateType: ChatDataUpdateType) {
        withContext(dispatchers.io()) {
            localDataSource.setLastUpdateType(updateType = updateType)
        }
    }

    /**
     * Example: messages remote 10, remote 11 and then a local sending message give 11. A list with
     * only local messages, or an empty one, gives null, which fetchConversation treats as an
     * initial load.
     */
    private fun lastRemoteMessageId(chatData: ChatData): Long? {
        val remoteMessages = chatData.messages.filter { !it.isLocalMessage }
        return if (remoteMessages.lastIndex >= 0) {
            remoteMessages[remoteMessages.lastIndex].id
        } else {
            null
        }
    }

    /**
     * Callers count a null return as success. conversationId is sent as beforeMessageId, so null
     * asks for the newest page and a value asks for the messages older than it.
     */
    private suspend fun fetchConversation(conversationId: Long?): FdApiError? {
        return withContext(dispatchers.io()) {
            val result = remoteDataSource.getConversation(
                beforeMessageId = conversationId,
                name = currentFullName,
                tagId = currentCategoryId,
                gender = currentGender
            )

            when {
                result.type == FdApiResult.TYPE_SUCCESS -> {
                    val response = result.response

                    // The recommendation requests run as children of this withContext scope, so
                    // they all finish before the messages are converted below.
                    val productRecommendations = loadProductRecommendations(
                        messages = response.messages,
                        coroutineScope = this
                    )

                    // An initial load (null id) is stored as APPEND_HEAD and a load-more as
                    // APPEND_TAIL. The hasOlderMessages flag follows the server's hasOlderMessages.
                    localDataSource.updateChatData(
                        data = ChatData(
                            conversationId = response.id,
                            messages = AiChatDataConverter.getChatMessages(
                                messages = response.messages,
                                productRecommendations = productRecommendations
                            ),
                            hasOlderMessages = response.hasOlderMessages,
                            lastUpdateType = if (conversationId == null) {
                                ChatDataUpdateType.APPEND_HEAD
                            } else {
                                ChatDataUpdateType.APPEND_TAIL
                            }
                        )
                    )
                    result.error
                }

                result.type == FdApiResult.TYPE_ERROR -> {
                    // Only a load-more inserted the placeholder, so only then is it removed.
                    if (conversationId != null) {
                        localDataSource.removeLoadMore()
                    }
                    result.error
                }

                else -> result.error
            }
        }
    }

    /**
     * Returns a map from message id to widget data for each product recommendation message whose
     * request succeeded and converted to non-null data. Messages without an id or apiCall, failed
     * requests and null widget data leave no entry, and a null list gives an empty map. The values
     * the deferreds return are not read; the map is the result.
     */
    private suspend fun loadProductRecommendations(
        messages: List<ConversationMessage>?,
        coroutineScope: CoroutineScope
    ): Map<Long, ProductsWidgetData> {
        val data = mutableMapOf<Long, ProductsWidgetData>()

        if (messages == null) {
            return data
        }

        val productRecommendationMessages = messages.filter { message ->
            AiChatDataConverter.getChatMessageType(message.type) ==
                ChatMessageType.PRODUCT_RECOMMENDATION
        }

        val deferredResults = mutableListOf<Deferred<ProductsWidgetData?>>()

        productRecommendationMessages.forEach { message ->
            val messageId = message.messageId
            val apiCall = message.productRecommendations?.apiCall

            if (messageId != null && apiCall != null) {
                // async in the caller's scope lets up to three requests run at once. The map is
                // written under synchronized because these children run on a dispatcher that may
                // use several threads.
                val deferredResult = coroutineScope.async {
                    val result = remoteDataSource.getProductRecommendations(
                        apiCall = apiCall
                    )
                    if (result.type == FdApiResult.TYPE_SUCCESS) {
                        val response = result.response
                        val widgetData = if (response != null) {
                            HomeDataConverter.getProductsWidgetData(
                                response.widgets,
                                message.productRecommendations?.gtmListingType
                            )
                        } else {
                            null
                        }
                        if (widgetData != null) {
                            synchronized(data) {
                                data[messageId.toLong()] = widgetData
                            }
                            widgetData
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }

                deferredResults.add(deferredResult)
            }

            // Example: seven qualifying messages start three requests and wait, start three more
            // and wait, and the last one is awaited after the loop. Messages skipped for a missing
            // id or apiCall do not count toward a batch.
            if (deferredResults.size >= 3) {
                // Requests run in batches of three; each batch is awaited before the next starts
                deferredResults.awaitAll()
                deferredResults.clear()
            }
        }

        // awaitAll rethrows if any request failed with an exception, so such a failure ends this
        // function with that exception instead of leaving an entry out.
        if (deferredResults.isNotEmpty()) {
            deferredResults.awaitAll()
        }

        return data
    }
}
