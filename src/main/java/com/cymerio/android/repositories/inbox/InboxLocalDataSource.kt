/*
 * Declares the suspend contract for on-device inbox storage. It covers replacing and reading back
 * the cached list with its update timestamp, invalidating it, per-message opened and seen marks,
 * and a nullable single-message lookup.
 */
package com.cymerio.android.repositories.inbox

import com.cymerio.android.repositories.inbox.data.InboxMessage

/*
 * Local data source for inbox messages
 */

interface InboxLocalDataSource {
    suspend fun updateInboxMessages(inboxMessagesList: ArrayList<InboxMessage>)
    suspend fun getInboxMessages(): ArrayList<InboxMessage>
    suspend fun getInboxMessagesUpdateTimestamp(): Long
    suspend fun invalidateMessages()
    suspend fun markMessageAsOpened(messageId: String)
    suspend fun markMessageAsSeen(messageId: String)
    suspend fun getInboxMessage(messageId: String): InboxMessage?
    suspend fun getInboxUnreadMessagesCount(): Int
}
