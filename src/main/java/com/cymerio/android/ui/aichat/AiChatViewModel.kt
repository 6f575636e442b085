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
    @AiChatModule.AiChatRepositoryImpl private val aiChatRepository: AiChatRepository,
    private val wishlistRepository: WishlistRepository,
    private val dispatchers: DispatcherProvider,
    private val dataManager: DataManager,
) : BaseViewModel() {

    sealed interface AiChatEvent {
        data object SendingEvent : AiChatEvent
        data class SentEvent(
            val receivedRecommendations: Boolean = false,
        ) : AiChatEvent

        data class ActionError(val errorMessage: String, val isSever: Boolean = false) : AiChatEvent
        data object DeletingEvent : AiChatEvent
        data object DeletedEvent : AiChatEvent

    }

    /**
     * Each event goes to one collector only and is not replayed. When the buffer is full, send
     * suspends the sending coroutine rather than dropping the event.
     */
    private val uiEventChannel = Channel<AiChatEvent>(Channel.BUFFERED)
    val uiEvents: Flow<AiChatEvent> = uiEventChannel.receiveAsFlow().flowOn(dispatchers.default())

    /**
     * Rebuilt from every chatData emission. Until the first one arrives, the state holds an empty
     * list and null ids.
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
     * Starts loading as soon as the view model is created, before any UI subscribes.
     */
    init {
        loadChat()
    }

    /**
     * False once the final list entry is already the LOCAL_MSG_LOAD_MORE item, so a second
     * load-more is not signalled.
     */
    private fun hasOlderMessagesToLoad(chatData: ChatData): Boolean =
        chatData.hasOlderMessages && chatData.messages.lastOrNull()?.type != ChatMessageType.LOCAL_MSG_LOAD_MORE

    private fun extractConversationId(chatData: ChatData): Long? =
        chatData.conversationId

    /**
     * Null when the list is empty or every message is local. toInt keeps only the low 32 bits of
     * the id.
     */
    private fun lastServerMessageId(chatData: ChatData): Int? =
        chatData.messages.firstOrNull { !it.isLocalMessage }?.id?.toInt()

    /**
     * Uses the first assistant message in list order. Null when there is none or it has no
     * options. Options stay disabled while that message is waiting for a response.
     */
    private fun buildOptionItems(chatData: ChatData): List<MessageOptionItem>? {
        val message = chatData.messages.firstOrNull { it.actor == ChatMessageActor.ASSISTANT } ?: return null
        return message.options
            ?.map { option ->
                MessageOptionItem(
                    optionString = option,
                    isEnabled = !message.isWaitingForResponse
                )
            }
    }

    /**
     * Collected values are discarded. Work is tied to viewModelScope and cancelled with it.
     */
    fun addProductToWishlist(variantId: Long, productId: Long) {
        viewModelScope.launch {
            wishlistRepository.addProductToWishlist(dataManager.lastFavTimeStamp, productId, variantId).collect {
            }
        }
    }

    fun loadChat() {
        viewModelScope.launch {
            aiChatRepository.loadChat().collect {
            }
        }
    }

    fun loadMoreChat() {
        viewModelScope.launch {
            aiChatRepository.loadMoreChat().collect {

            }
        }
    }


    fun onDeselectReaction(messageId: Long) {
        viewModelScope.launch {
            aiChatRepository.sendReAction(
                conversationId = messageId,
                reaction = ChatReactionName.RESET
            ).collect {

            }
        }
    }

    fun onReaction(messageId: Long, reactionName: ChatReactionName) {
        viewModelScope.launch {
            aiChatRepository.sendReAction(
                conversationId = messageId,
                reaction = reactionName
            ).collect {

            }
        }
    }

    fun onResetChat() {
        viewModelScope.launch {
            aiChatRepository.resetChat().collect {
                when (it.status) {
                    Status.LOADING -> {
                        uiEventChannel.send(AiChatEvent.DeletingEvent)
                    }

                    Status.SUCCESS -> {
                        uiEventChannel.send(AiChatEvent.DeletedEvent)
                    }

                    Status.ERROR -> {
                        uiEventChannel.send(AiChatEvent.ActionError(it.message ?: ""))
                    }

                    else -> {}
                }
            }
        }
    }

    // UI events
    fun onSendChatMessage(message: String?) {
        // A null message is ignored without emitting any event.
        message ?: return
        viewModelScope.launch {
            aiChatRepository.sendMessage(message).collect {
                when (it.status) {
                    Status.LOADING -> {
                        uiEventChannel.send(AiChatEvent.SendingEvent)
                    }

                    // No event here. SentEvent is sent only once sub-options or recommendations
                    // arrive.
                    Status.MESSAGE_SENT -> {
                    }

                    Status.MESSAGE_SUB_OPTIONS -> {
                        uiEventChannel.send(AiChatEvent.SentEvent())
                    }

                    Status.MESSAGE_RECOMMENDATIONS -> {
                        uiEventChannel.send(AiChatEvent.SentEvent(receivedRecommendations = true))
                    }

                    Status.ERROR -> {
                        // An error with no text is flagged as severe. Its message is then the
                        // empty string.
                        val severeError = it.message.isNullOrEmpty()
                        uiEventChannel.send(AiChatEvent.ActionError(it.message ?: "", severeError))
                    }

                    else -> {}
                }
            }
        }
    }

    fun scrolledToTop() {
        viewModelScope.launch {
            // Makes the next state report isAppendingHead as false.
            aiChatRepository.setLastUpdateType(ChatDataUpdateType.APPEND_TAIL)
        }
    }

    private fun isAppendingHead(chatData: ChatData): Boolean {
        return chatData.lastUpdateType == ChatDataUpdateType.APPEND_HEAD
    }

    private fun isMoreLikeThis(reactionName: ChatReactionName?): Boolean {
        return ChatReactionName.MORE_LIKE_THIS == reactionName
    }
}
