/*
 * Maps each ChatData emitted by the source to exactly one AiChatUiState, copying the messages as
 * they are and deriving every other field through helper methods on the receiving AiChatViewModel.
 */
package com.cymerio.android.ui.aichat

import com.cymerio.android.repositories.aichat.data.ChatData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transform

internal fun AiChatViewModel.aiChatUiStates(source: Flow<ChatData>): Flow<AiChatUiState> = source.transform { data ->
    emit(
        AiChatUiState(
            messages = data.messages,
            canLoadMore = hasOlderMessagesToLoad(data),
            shouldScrollToFirst = isAppendingHead(data),
            options = buildOptionItems(data),
            conversationId = extractConversationId(data),
            lastServerMessageId = lastServerMessageId(data),
        )
    )
}
