/*
 * Simulates an AI chat backend in memory: user messages get a canned Romanian reply, a list of
 * outfit options, or product recommendations parsed from a bundled JSON asset, each after an
 * artificial delay. Two copies of the conversation are kept: a mutex-guarded store of every
 * message, with ids from a running counter, and a StateFlow list shown to observers, newest first.
 * Each Flow-returning operation emits loading, changes the store and/or the displayed list through
 * private helpers, then emits available. Display-only items, a sending placeholder with id -1 and
 * a load-more marker with id Long.MAX_VALUE, are added and removed around the delays and never
 * enter the store.
 */
package com.cymerio.android.repositories.aichat

import android.content.Context
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.aichat.data.ChatData
import com.cymerio.android.repositories.aichat.data.ChatDataUpdateType
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.repositories.aichat.data.ChatMessageActor
import com.cymerio.android.repositories.aichat.data.ChatMessageType
import com.cymerio.android.repositories.aichat.data.ChatReaction
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.deserializers.War3MainCampaignDeserializer
import com.cymerio.apicalls.models.War3MainCampaignWidget
import com.cymerio.apicalls.models.WarResponseData
import com.google.gson.GsonBuilder
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Mock implementation of [AiChatRepository] that generates random responses.
 *
 * - Simulates loading and replying with arbitrary fashion advice or product suggestions.
 *
 * @see AiChatRepository
 */
class AiChatRepositoryRandomImpl(
    private val dispatchers: DispatcherProvider,
    private val appContext: Context,
) : AiChatRepository {

    /**
     * Guards messages and nextId. Kotlin's Mutex is not reentrant, so a helper that locks must
     * never be called while the lock is already held, or the coroutine suspends forever.
     */
    private val mutex = Mutex()
    /**
     * Next id to hand out. It starts at 0 and goes back to 0 only in resetChat, so stored ids are
     * 0, 1, 2, ... in creation order.
     */
    private var nextId: Long = 0L
    /**
     * Full conversation store, kept in insertion order rather than id order; every reader sorts by
     * id before slicing.
     */
    private val messages = mutableListOf<ChatMessage>()

    /**
     * Returns the 10 highest-id stored messages with id at or above the given one, newest first.
     * With id 0 this is simply the 10 newest messages.
     */
    private suspend fun getMessagesFromId(id: Long): List<ChatMessage> {
        var chatMessagesSlice = mutex.withLock {
            messages.filter {
                it.id >= id
            }.sortedByDescending { it.id }.take(10)
        }
        return chatMessagesSlice
    }

    /**
     * Returns at most 10 stored messages with id below the given one, newest first.
     */
    private suspend fun getMessagesBeforeId(id: Long): List<ChatMessage> {
        return mutex.withLock {
            messages.filter { it.id < id }.sortedByDescending { it.id }.take(10)
        }
    }

    /**
     * Has no locking of its own. In this class every caller runs it inside mutex.withLock, which
     * keeps two messages from getting the same id.
     */
    private fun nextMessageId(): Long {
        return nextId++
    }

    /**
     * List shown to observers, newest at index 0. The load-more marker sits at the last index,
     * which is the older end.
     */
    private val chatState = MutableStateFlow(
        ChatData(null, arrayListOf(), false, ChatDataUpdateType.APPEND_HEAD)
    )

    private val assistantReplies = listOf(
        "Intrebarea-i bună, dar eu nu o sa îți dau răspuns. Lăsăm timpul sa demonstreze, vom vedea.",
        "Drumu-i bun, calatoria-i lunga, vor fi și momente bune și momente mai puțin bune.",
        "Matematica nu am descoperit-o eu. 55 de epice in 5 ani, deci 10 epice pe an.",
        "Fotbalul e o geometrie, în spațiu... cine nu știe geometrie e greu sa joace fotbal.",
        "Hmm, trebuie să consult un oracol pentru asta.",
        "Sunt în căutarea răspunsului la întrebarea universală... Dar până atunci, încearcă din nou mai târziu.",
        "Întrebarea ta a fost trimisă în spațiu și așteaptă răspuns de la extratereștri.",
        "Ce zici de o glumă în schimbul răspunsului? Nu? Ok, poate data viitoare.",
        "Păi... 42! Ah, scuze, am uitat că nu suntem în căutarea sensului vieții acum.",
        "Hai să lăsăm întrebările grele pentru când amândoi avem mai multă cafea în sistem.",
        "Hmm, cred că răspunsul la această întrebare este criptat cu ceva mai puternic decât algoritmul lui Enigma.",
        "Păi, întrebarea ta mi-a făcut să-mi verific nivelul de caffeină. Oh, încă nu sunt suficient de pregătit pentru asta.",
        "Ah, dar ce zici de o glumă bună în loc de un răspuns direct? Poate că te scapă de gândurile tale!",
        "Știi, există o teorie conform căreia universul încearcă să-mi spună ceva prin această întrebare. Îmi voi lua timp să reflectez."
    )

    /**
     * Has twelve entries, so shuffled().take(3) always yields three distinct suggestions.
     */
    private val outfitSuggestions = listOf(
        "Tinuta de scandal",
        "Chiloti cu oua de Paste",
        "Pijamale unicorn roz",
        "Costum de banană",
        "Cămăși cu pătrățele neon",
        "Rochie cu paiete mari",
        "Hanorac cu puf",
        "Blugi cu print de popcorn",
        "Tricou cu mesaj amuzant",
        "Șosete cu dinozauri",
        "Fustă cu imprimeu galaxie",
        "Pantaloni cu buline uriașe"
    )

    /**
     * Asset names under mocks/ that createProductRecommendation picks from at random. With one
     * entry, the same file is used every time.
     */
    private val mockFileNames = listOf(
        "ai_products_1.json",
    )

    /**
     * Case-sensitive substring checks in order, so a text holding both "prod" and "opt" gets
     * products. Anything else gets a random text reply.
     */
    private fun buildReply(message: String): ChatMessage {
        return when {
            message.contains("prod") -> createProductRecommendation()
            message.contains("opt") -> createOptionsMessage()
            else -> createTextReply()
        }
    }

    private fun createOptionsMessage(): ChatMessage {
        return ChatMessage(
            id = nextMessageId(),
            actor = ChatMessageActor.ASSISTANT,
            type = ChatMessageType.MESSAGE_WITH_OPTIONS,
            message = "Iata niste sugestii sau scrie-mi tu mai multe detalii!",
            options = outfitSuggestions.shuffled().take(3)
        )
    }

    /**
     * The reply carries like, dislike and more-like-this reactions, with RESET as the starting
     * selection. If the asset is missing or unparsable, the converter receives null widgets.
     */
    private fun createProductRecommendation(): ChatMessage {
        val mockFileName = mockFileNames.random()
        val mockData = loadMockResponse(mockFileName, WarResponseData::class.java)
        // A null result passes through the nullable cast unchanged.
        val mockResponse = mockData as WarResponseData?
        return ChatMessage(
            id = nextMessageId(),
            actor = ChatMessageActor.ASSISTANT,
            type = ChatMessageType.PRODUCT_RECOMMENDATION,
            message = "Fac pariu ca-ti plac produsle astea:",
            recommendedProductsWidgetData = HomeDataConverter.getProductsWidgetData(
                mockResponse?.widgets,
                ""
            ),
            reactions = mutableListOf(
                ChatReaction(name = ChatReactionName.LIKE),
                ChatReaction(name = ChatReactionName.DISLIKE),
                ChatReaction(name = ChatReactionName.MORE_LIKE_THIS),
            ),
            selectedReactionName = ChatReactionName.RESET
        )
    }

    private fun createTextReply(): ChatMessage {
        return ChatMessage(
            id = nextMessageId(),
            actor = ChatMessageActor.ASSISTANT,
            type = ChatMessageType.MESSAGE,
            message = assistantReplies.random()
        )
    }

    /**
     * Load mocked war response and apply custom deserializer
     */
    private fun loadMockResponse(mockFileName: String, clazz: Class<*>): Any? {
        // A new Gson instance is built on every call. The asset is read as UTF-8 from the mocks
        // folder.
        try {
            val mockFile = FilesUtils.readFromAsset(appContext, "mocks/${mockFileName}", "utf-8")
            if (mockFile != null) {
                // The custom deserializer applies only to the nested campaign content item type.
                // Every other type uses Gson's default mapping.
                return GsonBuilder()
                    .registerTypeAdapter(
                        War3MainCampaignWidget.War3MainCampaignWidgetContent.War3MainCampaignWidgetContentItem::class.java,
                        War3MainCampaignDeserializer()
                    )
                    .create()
                    .fromJson(
                        mockFile,
                        clazz
                    )
            }
        } catch (ex: Exception) {
            // Missing or malformed mock data yields null
        }
        return null
    }

    /**
     * True when the stored conversation holds a newer message than the displayed one.
     */
    private suspend fun hasNewerMessages(): Boolean {
        // Stays false when either the store or the displayed list is empty. For example, store ids
        // 0..5 against displayed ids 0..3 gives true.
        var hasNewerMessages = false
        mutex.withLock {
            val storedLastId = messages.maxByOrNull {
                it.id
            }?.id
            // Reads the currently published state, so a call inside a chatState.update lambda
            // compares against the list from before that update. A load-more marker on display
            // counts with id Long.MAX_VALUE, and a sending placeholder counts with id -1.
            val newerLastId = chatData.value.messages.maxByOrNull {
                it.id
            }?.id
            if (storedLastId != null && newerLastId != null) {
                hasNewerMessages = storedLastId > newerLastId
            }
        }
        return hasNewerMessages
    }

    /**
     * Adds the two greetings only when the store is empty, so repeated loadChat calls don't
     * duplicate them. They receive the next two ids, 0 and 1 after a reset.
     */
    private suspend fun seedGreetingMessages() {
        mutex.withLock {
            if (messages.isEmpty()) {
                messages.add(
                    ChatMessage(
                        id = nextMessageId(),
                        actor = ChatMessageActor.ASSISTANT,
                        type = ChatMessageType.MESSAGE,
                        message = "Hai noroc si la mai mare!"
                    )
                )
                messages.add(
                    ChatMessage(
                        id = nextMessageId(),
                        actor = ChatMessageActor.ASSISTANT,
                        type = ChatMessageType.MESSAGE_WITH_OPTIONS,
                        message = "Vrei sa te imbraci si nu stii cu ce?",
                        options = outfitSuggestions.shuffled().take(3)
                    )
                )
            }
        }
    }

    /**
     * Adds "loading more" item
     */
    private fun addLoadMoreMarker() {
        // Needs at least two displayed messages (lastIndex > 0) and no marker already at the tail.
        // With zero or one message, the state is returned unchanged.
        chatState.update { current ->
            val isLoadMoreItemAdded = current.messages.lastIndex > 0 &&
                    current.messages[current.messages.lastIndex].type == ChatMessageType.LOCAL_MSG_LOAD_MORE
            if (current.messages.lastIndex > 0 && !isLoadMoreItemAdded) {
                current.copy(
                    messages = current.messages.toMutableList().apply {
                        add(
                            ChatMessage(
                                id = Long.MAX_VALUE,
                                actor = ChatMessageActor.APP,
                                type = ChatMessageType.LOCAL_MSG_LOAD_MORE,
                                isLocalMessage = true,
                            )
                        )
                    }
                )
            } else {
                current
            }
        }
    }

    /**
     * Runs wholly under the lock, so buildReply and nextMessageId take ids without racing other
     * writers.
     */
    private suspend fun processUserMessage(message: String) {
        mutex.withLock {
            val newMessages = arrayListOf<ChatMessage>()
            // The user message is built before the reply, so the reply takes the higher id. Both
            // are inserted at index 0, which leaves the reply at index 0 and the user message at
            // index 1 of the newest-first list.
            newMessages.add(
                ChatMessage(
                    id = nextMessageId(),
                    actor = ChatMessageActor.USER,
                    type = ChatMessageType.MESSAGE,
                    message = message,
                    isLocalMessage = true
                )
            )
            newMessages.add(0, buildReply(message))
            // The store receives the reply and user message in list order, while the displayed
            // list receives them at the head.
            messages.addAll(newMessages)
            chatState.update { current ->
                current.copy(
                    messages = current.messages.toMutableList().apply {
                        addAll(0, newMessages)
                    },
                )
            }
        }
    }

    private fun addLocalSendingMessage(message: String) {
        // Puts a placeholder at the head and flags every displayed message as waiting for a
        // response. clearLocalSendingMessages undoes both.
        chatState.update { current ->
            val updatedMessages = current.messages.toMutableList()
                .apply {
                    // Id -1 is below any id nextMessageId hands out, since the counter starts at
                    // 0.
                    add(
                        0,
                        ChatMessage(
                            id = -1,
                            actor = ChatMessageActor.USER,
                            type = ChatMessageType.LOCAL_SENDING_MESSAGE,
                            message = message,
                        )
                    )
                }
                .map { message ->
                    message.copy(isWaitingForResponse = true)
                }
            current.copy(
                messages = updatedMessages,
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD
            )
        }
    }

    private fun removeLoadMoreMarker() {
        // Drops the tail item only when it is the load-more marker. Otherwise the state is kept as
        // it is.
        chatState.update { current ->
            val isLastItemLoadMore =
                current.messages.lastIndex > 0 && current.messages[current.messages.lastIndex].type == ChatMessageType.LOCAL_MSG_LOAD_MORE
            if (isLastItemLoadMore) {
                current.copy(
                    messages = current.messages.toMutableList().apply {
                        removeAt(current.messages.lastIndex)
                    }
                )
            } else {
                current
            }
        }
    }

    private fun clearLocalSendingMessages() {
        // Removes every sending placeholder, not just the newest, and clears the waiting flag on
        // all remaining messages.
        chatState.update { current ->
            val updatedMessages = current.messages.toMutableList()
                .apply {
                    removeAll { message ->
                        message.type == ChatMessageType.LOCAL_SENDING_MESSAGE
                    }
                }.map { message ->
                    message.copy(isWaitingForResponse = false)
                }
            current.copy(
                messages = updatedMessages,
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD
            )
        }
    }

    /**
     * Seeds greetings if needed, waits two seconds, then publishes a first page. The work runs on
     * the IO dispatcher.
     */
    override fun loadChat(): Flow<FdApiResource<Unit>> = flow {
        emit(FdApiResource.loading())

        seedGreetingMessages()
        delay(2000)

        // update is inline, so the suspending store reads inside the lambda are allowed. The
        // lambda may run again if another writer changes chatState at the same moment.
        chatState.update { old ->
            val messagesSlice = old.messages.ifEmpty { getMessagesFromId(0) }
            // The result is stored as hasOlderMessages. On a first load the published list is
            // still empty, so it comes out false.
            val hasNewerMessages = hasNewerMessages()
            ChatData(
                null,
                messages = messagesSlice,
                hasOlderMessages = hasNewerMessages,
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD,
            )
        }

        emit(FdApiResource.available(Unit))
    }.flowOn(dispatchers.io())

    /**
     * Shows the marker for two seconds, removes it, then extends the list from the store with
     * APPEND_TAIL.
     */
    override fun loadMoreChat(): Flow<FdApiResource<Unit>> = flow {
        emit(FdApiResource.loading())
        addLoadMoreMarker()
        delay(2000)
        removeLoadMoreMarker()
        // Example: with ids 11..2 displayed and a store of 0..11, the oldest shown id is 2, so ids
        // 1 and 0 are appended after 2. With nothing displayed, the Long.MAX_VALUE fallback makes
        // it take the 10 newest stored messages.
        chatState.update { old ->
            val newerMessages = old.messages.toMutableList().apply {
                // Stored messages below the oldest id now shown are added at the tail, which is
                // the older end of the newest-first list.
                val oldestShownMessageId = this.filter {
                    it.type != ChatMessageType.LOCAL_SENDING_MESSAGE && it.type != ChatMessageType.LOCAL_MSG_LOAD_MORE
                }.minByOrNull { it.id }?.id ?: Long.MAX_VALUE
                this.addAll(getMessagesBeforeId(oldestShownMessageId))
            }
            val hasNewerMessages = hasNewerMessages()
            ChatData(
                null,
                messages = newerMessages,
                hasOlderMessages = hasNewerMessages,
                lastUpdateType = ChatDataUpdateType.APPEND_TAIL,
            )
        }
        emit(FdApiResource.available(Unit))
    }.flowOn(dispatchers.default())

    override suspend fun invalidateLocalConversation() {
        TODO("Not yet implemented")
    }

    /**
     * Empties the store and restarts ids at 0 under one lock, then reseeds the greetings as ids 0
     * and 1.
     */
    override fun resetChat(): Flow<FdApiResource<Unit>> = flow {
        emit(FdApiResource.loading())
        mutex.withLock {
            messages.clear()
            nextId = 0L
        }
        // Takes the lock itself; the mutex is not reentrant
        seedGreetingMessages()
        delay(1000)
        // Unlike loadChat, this replaces the displayed list outright with the fresh store slice.
        chatState.update { old ->
            val messagesSlice = getMessagesFromId(0)
            val hasNewerMessages = hasNewerMessages()
            ChatData(
                null,
                messages = messagesSlice,
                hasOlderMessages = hasNewerMessages,
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD,
            )
        }
        emit(FdApiResource.available(Unit))
    }.flowOn(dispatchers.default())

    /**
     * Shows the placeholder for two seconds, swaps it for the real user message and reply, and
     * finally emits false.
     */
    override fun sendMessage(message: String): Flow<FdApiResource<Boolean>> = flow {
        emit(FdApiResource.loading())
        addLocalSendingMessage(message)
        delay(2000)
        clearLocalSendingMessages()
        processUserMessage(message)
        emit(FdApiResource.available(false))
    }.flowOn(dispatchers.default())

    /**
     * Like, dislike and reset update one message in place. More-like-this adds a new product
     * recommendation instead.
     */
    override fun sendReAction(
        messageId: Long,
        chatReactionName: ChatReactionName
    ): Flow<FdApiResource<Boolean>> = flow {
        emit(FdApiResource.loading())
        when (chatReactionName) {
            // Sets both the selected and the local reaction on the message with the given id, in
            // the store and in the displayed list. An id that matches nothing leaves both lists
            // unchanged.
            ChatReactionName.RESET, ChatReactionName.LIKE, ChatReactionName.DISLIKE -> {
                mutex.withLock {
                    val updatedMessages =
                        messages.map {
                            if (it.id == messageId) {
                                it.copy(
                                    selectedReactionName = chatReactionName,
                                    localSelectedReactionName = chatReactionName,
                                )
                            } else {
                                it
                            }
                        }
                    // Refills the existing list in place, because the messages reference is a val
                    // shared with the other helpers.
                    messages.clear()
                    messages.addAll(updatedMessages)
                }
                chatState.update { current ->
                    val updatedMessages =
                        current.messages.map {
                            if (it.id == messageId) {
                                it.copy(
                                    selectedReactionName = chatReactionName,
                                    localSelectedReactionName = chatReactionName,
                                )
                            } else {
                                it
                            }
                        }
                    // Marked APPEND_TAIL although no message is added here.
                    current.copy(
                        messages = updatedMessages,
                        lastUpdateType = ChatDataUpdateType.APPEND_TAIL
                    )
                }
            }

            // Uses an empty-text sending placeholder to show progress, then creates the
            // recommendation.
            ChatReactionName.MORE_LIKE_THIS -> {
                addLocalSendingMessage("")
                delay(2000)
                clearLocalSendingMessages()
                // Creation and storing share one lock, so the new id is taken and recorded without
                // interleaving another writer.
                val newAssistantMessage = mutex.withLock {
                    createProductRecommendation().also { messages.add(it) }
                }
                chatState.update { current ->
                    val updatedMessages = current.messages.toMutableList().apply {
                        add(0, newAssistantMessage)
                    }
                    current.copy(
                        messages = updatedMessages,
                        lastUpdateType = ChatDataUpdateType.APPEND_HEAD
                    )
                }
            }
        }
        emit(FdApiResource.available(false))
    }.flowOn(dispatchers.default())

    /**
     * Read-only view of chatState. Every change above goes through chatState.update.
     */
    override val chatData: StateFlow<ChatData> get() = chatState

    override suspend fun setLastUpdateType(updateType: ChatDataUpdateType) {
        TODO("Not yet implemented")
    }
}
