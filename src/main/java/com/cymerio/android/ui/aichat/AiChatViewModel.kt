/*
 * Turns the AI chat repository's chat data into a UI state flow and forwards user actions to the
 * repositories: sending, reacting, resetting, paging history and adding wishlist items. Each
 * action launches in viewModelScope and collects the repository's returned flow with a collector
 * built for that action, which is handed this view model. One-off events travel through a buffered
 * channel exposed as uiEvents. Loading the chat starts as soon as the view model is built.
 */
package com.cymerio.android.ui.aichat

import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.AiChatModule
import com.cymerio.android.repositories.aichat.AiChatRepository
import com.cymerio.android.repositories.aichat.data.ChatData
import com.cymerio.android.repositories.aichat.data.ChatDataUpdateType
import com.cymerio.android.repositories.aichat.data.ChatMessageActor
import com.cymerio.android.repositories.aichat.data.ChatMessageType
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import com.cymerio.android.repositories.wishlist.WishlistRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.ui.aichat.messageoptions.MessageOptionItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.launch

@HiltViewModel
class AiChatViewModel @Inject constructor(
    @AiChatModule.AiChatRepositoryImpl internal val aiChatRepository: AiChatRepository,
    private val wishlistRepository: WishlistRepository,
    private val dispatchers: DispatcherProvider,
    private val dataManager: DataManager,
) : BaseViewModel() {

    /**
     * One-off results of user actions, kept apart from the persistent uiState.
     */
    sealed interface AiChatEvent {
        data object SendingEvent : AiChatEvent
        data class SentEvent(
            val receivedRecommendations: Boolean = false,
        ) : AiChatEvent

        data class ActionError(val message: String, val isSever: Boolean = false) : AiChatEvent
        data object DeletingEvent : AiChatEvent
        data object DeletedEvent : AiChatEvent

    }

    /**
     * With BUFFERED capacity, sends suspend only once the buffer fills, and receiveAsFlow hands
     * each event to a single collector rather than broadcasting it.
     */
    internal val uiEventChannel = Channel<AiChatEvent>(Channel.BUFFERED)
    val uiEvents: Flow<AiChatEvent> = uiEventChannel.receiveAsFlow().flowOn(dispatchers.default())

    /**
     * Rebuilds the whole state on the default dispatcher for every chatData emission.
     * WhileSubscribed(5_000) keeps the upstream alive for five seconds after the last subscriber
     * leaves, for example across a configuration change, and the empty initial value is shown
     * until the first emission.
     */
    val uiState: StateFlow<AiChatUiState> = aiChatRepository.chatData
        .transform { chatData ->
            emit(
                AiChatUiState(
                    chatData.messages,
                    hasOlderMessagesToLoad(chatData),
                    isAppendingHead(chatData),
                    buildOptionItems(chatData),
                    extractConversationId(chatData),
                    lastServerMessageId(chatData),
                )
            )
        }
        .flowOn(dispatchers.default())
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = AiChatUiState(ArrayList(), false, false, conversationId = null, lastServerMessageId = null),
        )

    /**
     * Requests history at construction, so it is in flight before the UI subscribes to uiState.
     */
    init {
        loadChat()
    }

    /**
     * True only when the repository reports older messages and the last message is not already a
     * LOCAL_MSG_LOAD_MORE entry. For example, hasOlderMessages true with that entry last gives
     * false, so paging is not signalled twice.
     */
    internal fun hasOlderMessagesToLoad(chatData: ChatData): Boolean =
        chatData.hasOlderMessages && chatData.messages.lastOrNull()?.type != ChatMessageType.LOCAL_MSG_LOAD_MORE

    internal fun extractConversationId(chatData: ChatData): Long? =
        chatData.conversationId

    /**
     * Takes the first message that is not local, in list order, and returns null for an empty or
     * all-local list.
     */
    internal fun lastServerMessageId(chatData: ChatData): Int? =
        chatData.messages.firstOrNull { !it.isLocalMessage }?.id?.toInt()

    /**
     * Only the first assistant message's options are offered. The result is null when there is no
     * such message or it has no options, and every item is disabled while that message waits for a
     * response.
     */
    internal fun buildOptionItems(chatData: ChatData): List<MessageOptionItem>? {
        val message = chatData.messages.firstOrNull { it.actor == ChatMessageActor.ASSISTANT } ?: return null
        return message.options
            ?.map { option ->
                MessageOptionItem(
                    message = option,
                    isEnabled = !message.isWaitingForResponse
                )
            }
    }

    /**
     * Work is tied to viewModelScope and cancelled with it.
     */
    fun addProductToWishlist(variantId: Long, productId: Long) {
        viewModelScope.launch {
            // The favourite timestamp is read from dataManager when the coroutine runs, not when
            // the method is called.
            wishlistRepository.addProductToWishlist(dataManager.lastFavTimeStamp, productId, variantId).collect(FavAddFlowCollector(this@AiChatViewModel))
        }
    }

    fun loadChat() {
        viewModelScope.launch {
            aiChatRepository.loadChat().collect(HistoryFlowCollector(this@AiChatViewModel))
        }
    }

    /**
     * Unlike loadChat, results are collected with ResponseFlowCollector.
     */
    fun loadMoreChat() {
        viewModelScope.launch {
            aiChatRepository.loadMoreChat().collect(ResponseFlowCollector(this@AiChatViewModel))
        }
    }


    /**
     * Deselecting is sent as a RESET reaction and shares the reaction path with onReaction.
     */
    fun onDeselectReaction(messageId: Long) {
        viewModelScope.launch {
            aiChatRepository.sendReAction(
                messageId = messageId,
                chatReactionName = ChatReactionName.RESET
            ).collect(ReactionFlowCollector(this@AiChatViewModel, ChatReactionName.RESET))
        }
    }

    fun onReaction(messageId: Long, reactionName: ChatReactionName) {
        viewModelScope.launch {
            aiChatRepository.sendReAction(
                messageId = messageId,
                chatReactionName = reactionName
            ).collect(ReactionFlowCollector(this@AiChatViewModel, reactionName))
        }
    }

    fun onResetChat() {
        viewModelScope.launch {
            aiChatRepository.resetChat().collect(DeleteResourceCollector(this@AiChatViewModel))
        }
    }

    // UI events
    fun onSendChatMessage(message: String?) {
        // A null message is ignored, while an empty string is still sent.
        message ?: return
        viewModelScope.launch {
            aiChatRepository.sendMessage(message).collect(SendResourceCollector(this@AiChatViewModel))
        }
    }

    fun scrolledToTop() {
        viewModelScope.launch {
            // Moves the update type away from APPEND_HEAD, which is the value isAppendingHead
            // checks.
            aiChatRepository.setLastUpdateType(ChatDataUpdateType.APPEND_TAIL)
        }
    }

    internal fun isAppendingHead(chatData: ChatData): Boolean {
        return chatData.lastUpdateType == ChatDataUpdateType.APPEND_HEAD
    }

    /**
     * Null-safe comparison, so a null reaction gives false.
     */
    internal fun isMoreLikeThis(reactionName: ChatReactionName?): Boolean {
        return ChatReactionName.MORE_LIKE_THIS == reactionName
    }
}
