/*
 * Holds one in-memory chat transcript in a single state flow and changes it only through
 * compare-and-set retry loops, so coroutines racing on it each rebuild their change from the
 * newest snapshot instead of overwriting one another. The list is kept newest first: incoming
 * messages and the pending "sending" placeholder go to index 0, and the load-more marker goes at
 * the end. A send inserts the placeholder and sets isWaitingForResponse on every message.
 * appendMessages, removeSending or a non-local reaction removes the placeholder and clears that
 * flag. lastUpdateType tells observers which end of the list last changed.
 */
package com.cymerio.android.repositories.aichat

import com.cymerio.android.repositories.aichat.data.ChatData
import com.cymerio.android.repositories.aichat.data.ChatDataUpdateType
import com.cymerio.android.repositories.aichat.data.ChatMessage
import com.cymerio.android.repositories.aichat.data.ChatMessageActor
import com.cymerio.android.repositories.aichat.data.ChatMessageType
import com.cymerio.android.repositories.aichat.data.ChatReactionName
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AiChatLocalDataSourceImpl : AiChatLocalDataSource {

    /**
     * Starts with no conversation and an empty list; clear restores exactly this value.
     */
    private val chatDataState = MutableStateFlow(
        ChatData(
            conversationId = null,
            messages = ArrayList(),
            hasOlderMessages = false,
            lastUpdateType = ChatDataUpdateType.APPEND_HEAD,
        )
    )

    /**
     * Observers get a read-only view and can only change the state through the suspend methods
     * below.
     */
    override val chatData: StateFlow<ChatData> = chatDataState

    override suspend fun updateChatData(data: ChatData) {
        // Retries until no other writer has replaced the state between reading oldValue and
        // storing newValue.
        do {
            val oldValue = chatDataState.value
            val newValue = ChatData(
                conversationId = data.conversationId,
                messages = if (data.conversationId != oldValue.conversationId) {
                    data.messages
                } else {
                    mergeMessages(chatDataState.value.messages, data.messages)
                },
                hasOlderMessages = data.hasOlderMessages,
                lastUpdateType = data.lastUpdateType,
            )
        } while (!chatDataState.compareAndSet(oldValue, newValue))
    }

    override suspend fun updateChatMessageReaction(
        messageId: Long,
        chatReactionName: ChatReactionName?,
        isLocal: Boolean
    ) {
        // A local "more like this" reaction does not mark the message; it only shows an empty
        // sending placeholder while a new answer is awaited.
        if (chatReactionName == ChatReactionName.MORE_LIKE_THIS && isLocal) {
            insertSending("")
        } else {
            // Any other reaction first drops a leftover placeholder and clears the waiting flags.
            removeSending()
            do {
                val oldValue = chatDataState.value
                val newValue = oldValue.copy(
                    lastUpdateType = ChatDataUpdateType.APPEND_TAIL,
                    messages =  oldValue.messages.map {
                        if (messageId == it.id) {
                            it.copy(
                                selectedReactionName = if (isLocal) it.selectedReactionName else chatReactionName,
                                localSelectedReactionName = chatReactionName
                            )
                        } else {
                            it
                        }
                    },
                )
            } while (!chatDataState.compareAndSet(oldValue, newValue))
        }
    }

    override suspend fun appendMessages(messages: List<ChatMessage>) {
        do {
            val oldValue = chatDataState.value
            val list = oldValue.messages.toMutableList()
            // An incoming reply supersedes the pending placeholder.
            list.removeAll {
                it.type == ChatMessageType.LOCAL_SENDING_MESSAGE
            }
            // Inserting in ascending id order at index 0 leaves the highest id first. For example,
            // incoming ids 7 and 5 added to [3] give [7, 5, 3]. An id already present is replaced
            // in place, so it keeps its position.
            messages.sortedBy { it.id }.forEach { msg ->
                val index = list.indexOfFirst {
                    it.id == msg.id
                }
                if (index != -1) {
                    list[index] = msg
                } else {
                    list.add(0, msg)
                }
            }
            val newValue = oldValue.copy(
                messages = list.map { it.copy(isWaitingForResponse = false) },
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD
            )
        } while (!chatDataState.compareAndSet(oldValue, newValue))
    }

    override suspend fun setLastUpdateType(updateType: ChatDataUpdateType) {
        do {
            // Only the update type changes; the messages are left as they are.
            val crtValue = chatDataState.value
        } while (!chatDataState.compareAndSet(crtValue, crtValue.copy(lastUpdateType = updateType)))
    }

    override suspend fun insertSending(message: String) {
        do {
            val oldValue = chatDataState.value
            val list = oldValue.messages.toMutableList()
            // Removing any earlier placeholder first keeps at most one in the list.
            list.removeAll {
                it.type == ChatMessageType.LOCAL_SENDING_MESSAGE
            }
            // The placeholder uses id -1, so findMessage(-1) returns it while it exists.
            list.add(
                0, ChatMessage(
                id = -1L,
                actor = (ChatMessageActor.USER),
                type = (ChatMessageType.LOCAL_SENDING_MESSAGE),
                message = (message),
                isLocalMessage = (true),
                )
            )
            val newValue = oldValue.copy(
                messages = list.map { it.copy(isWaitingForResponse = true) },
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD
            )
        } while (!chatDataState.compareAndSet(oldValue, newValue))
    }

    override suspend fun removeLoadMore() {
        do {
            val oldValue = chatDataState.value
            // lastIndex > 0 requires at least two messages. A one-element list is left untouched,
            // even when its only element is the marker.
            val newValue = if (oldValue.messages.lastIndex > 0) {
                if (oldValue.messages[oldValue.messages.lastIndex].type == ChatMessageType.LOCAL_MSG_LOAD_MORE) {
                    val list = oldValue.messages.toMutableList().apply {
                        removeAt(oldValue.messages.lastIndex)
                    }
                    oldValue.copy(
                        messages = list,
                    )
                } else {
                    // Returning the unchanged value makes compareAndSet succeed at once, ending
                    // the loop without a change.
                    oldValue
                }
            } else {
                oldValue
            }
        } while (!chatDataState.compareAndSet(oldValue, newValue))
    }

    override suspend fun insertLoadMore() {
        do {
            val oldValue = chatDataState.value
            val newValue = if (oldValue.messages.lastIndex > 0) {
                // Checking the last element first prevents a second marker from being added.
                if (oldValue.messages[oldValue.messages.lastIndex].type != ChatMessageType.LOCAL_MSG_LOAD_MORE) {
                    val list = oldValue.messages.toMutableList()
                    list.add(ChatMessage(
                        id = Long.MAX_VALUE,
                        type = ChatMessageType.LOCAL_MSG_LOAD_MORE,
                        isLocalMessage = true,
                        actor = ChatMessageActor.APP,
                    ))
                    oldValue.copy(
                        messages = list,
                    )
                } else {
                    oldValue
                }
            } else {
                oldValue
            }
        } while (!chatDataState.compareAndSet(oldValue, newValue))
    }

    override suspend fun removeSending() {
        do {
            val oldValue = chatDataState.value
            val list = oldValue.messages.toMutableList()
            list.removeAll {
                it.type == ChatMessageType.LOCAL_SENDING_MESSAGE
            }
            val newValue = oldValue.copy(
                messages = list.map { it.copy(isWaitingForResponse = false) },
                lastUpdateType = ChatDataUpdateType.APPEND_HEAD
            )
        } while (!chatDataState.compareAndSet(oldValue, newValue))
    }

    override suspend fun clear() {
        // A plain assignment is enough because the new value does not depend on the old one.
        chatDataState.value = ChatData(
            conversationId = null,
            messages = ArrayList(),
            hasOlderMessages = false,
            lastUpdateType = ChatDataUpdateType.APPEND_HEAD,
        )
    }

    override suspend fun findMessage(id: Long): ChatMessage? {
        // Reads one snapshot without locking; the first match wins if ids repeat.
        return chatDataState.value.messages.firstOrNull { it.id == id }
    }

    // Drops the load-more marker and every current message not newer than the newest incoming one,
    // then appends the incoming messages (newest first).
    private fun mergeMessages(
        crtList: List<ChatMessage>,
        newList: List<ChatMessage>,
    ): List<ChatMessage> {
        // Sorts the current list newest first, because the removal below relies on comparing ids.
        val list = crtList.sortedByDescending { it.id }.toMutableList()
        list.firstOrNull { it.type == ChatMessageType.LOCAL_MSG_LOAD_MORE }?.let {
            list.remove(it)
        }
        if (newList.isNotEmpty()) {
            val newMessages = newList.sortedByDescending { it.id }
            // Current ids at or below the newest incoming id are dropped. For example, current
            // [10, 9, 8] merged with incoming [9, 12] keeps none of the current ones and gives
            // [12, 9]. Current [15, 14] merged with incoming [12, 11] gives [15, 14, 12, 11].
            newMessages.firstOrNull()?.also { newFirst ->
                list.removeIf { it.id <= newFirst.id }
            }
            list.addAll(newMessages)
        }
        return list
    }
}
