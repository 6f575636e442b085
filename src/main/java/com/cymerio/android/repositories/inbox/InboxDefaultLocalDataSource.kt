package com.cymerio.android.repositories.inbox

import com.cymerio.android.repositories.inbox.data.InboxMessage
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * In-memory inbox cache. Before the first update, reads return an empty list, an unread count of
 * -1 and a timestamp of 0.
 */
class InboxDefaultLocalDataSource : InboxLocalDataSource {

    // client-side update time in milliseconds
    private var messagesUpdateTimestamp: Long = 0L

    // current cache of inbox messages
    private lateinit var listOfInboxMessages: ArrayList<InboxMessage>

    // lock used for synchronization
    private val mutex: Mutex = Mutex()

    override suspend fun getInboxMessage(messageId: String): InboxMessage? {
        var message: InboxMessage? = null
        mutex.withLock {
            if (::listOfInboxMessages.isInitialized) {
                // iterate over a copy, the last matching message wins
                ArrayList(listOfInboxMessages).forEach {
                    if (it.id == messageId)
                        message = it
                }
            }
        }
        return message
    }

    override suspend fun getInboxMessages(): ArrayList<InboxMessage> {
        return mutex.withLock {
            if (::listOfInboxMessages.isInitialized) listOfInboxMessages else arrayListOf()
        }
    }

    override suspend fun getInboxMessagesUpdateTimestamp(): Long {
        return messagesUpdateTimestamp
    }

    /**
     * -1 means nothing has been cached yet. 0 means the cache exists and every cached message is
     * opened.
     */
    override suspend fun getInboxUnreadMessagesCount(): Int {
        return mutex.withLock {
            // Calculate unread count from a copy of the cached messages.
            if (!::listOfInboxMessages.isInitialized) {
                return@withLock -1 // no messages cached yet
            }
            var count = 0
            for (message in ArrayList<InboxMessage?>(listOfInboxMessages)) {
                if (message != null && !message.isOpened)
                    count++
            }
            count
        }
    }

    override suspend fun invalidateMessages() {
        // After invalidation the list stays initialized but empty, so the unread count becomes 0,
        // not -1.
        messagesUpdateTimestamp = 0L
        mutex.withLock {
            if (::listOfInboxMessages.isInitialized)
                listOfInboxMessages.clear()
        }
    }

    /**
     * Requires updateInboxMessages to have run at least once, or the lateinit list throws. Every
     * message with this id is marked.
     */
    override suspend fun markMessageAsOpened(messageId: String) {
        mutex.withLock {
            listOfInboxMessages.forEach {
                if (it.id == messageId)
                    it.isOpened = true
            }
        }
    }

    override suspend fun markMessageAsSeen(messageId: String) {
        mutex.withLock {
            listOfInboxMessages.forEach {
                if (it.id == messageId)
                    it.isSeen = true
            }
        }
    }

    override suspend fun updateInboxMessages(inboxMessagesList: ArrayList<InboxMessage>) {
        mutex.withLock {
            // The first update creates the list. Later updates refill that same list object in
            // place.
            if (!::listOfInboxMessages.isInitialized)
                listOfInboxMessages = arrayListOf()
            listOfInboxMessages.clear()
            listOfInboxMessages.addAll(inboxMessagesList)
        }
        // Set only after the new contents are in place.
        messagesUpdateTimestamp = System.currentTimeMillis()
    }
}
