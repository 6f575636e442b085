/*
 * Defines what inbox callers use. The message list and the unread count come as flows of resource
 * states that can change over time. A single message, the plain unread count, marking and
 * invalidation are one-shot suspend calls.
 */
package com.cymerio.android.repositories.inbox

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.inbox.data.InboxMessage
import kotlinx.coroutines.flow.Flow

/*
 * Contract for inbox messages repository
 */
interface InboxMessageRepository {
    suspend fun getInboxMessages(): Flow<FdApiResource<ArrayList<InboxMessage>>>
    suspend fun getInboxUnreadMessagesCount(): Int
    suspend fun getInboxUnreadMessagesCountFlow(): Flow<FdApiResource<Int>>
    suspend fun getInboxMessage(messageId: String): FdApiResource<InboxMessage>
    suspend fun markMessageAsOpened(messageId: String)
    suspend fun markMessageAsSeen(messageId: String)
    suspend fun invalidateMessages()
}
