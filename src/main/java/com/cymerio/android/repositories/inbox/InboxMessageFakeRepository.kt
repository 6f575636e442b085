/*
 * Stands in for the inbox repository with fixed in-memory data and no storage or network. The list
 * flow emits a loading state, waits three seconds, then emits ten generated messages.
 * Single-message lookup returns one fixed message whatever id is asked for, both unread counts are
 * ten, and marking or invalidating does nothing.
 */
package com.cymerio.android.repositories.inbox

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.inbox.data.InboxMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InboxMessageFakeRepository : InboxMessageRepository {
    /**
     * messageId is ignored, and the escaped dollar signs make the title and body the literal text
     * "Title $1" and "Body $2".
     */
    override suspend fun getInboxMessage(messageId: String): FdApiResource<InboxMessage> {
        return FdApiResource.available(
            InboxMessage(
                id = "1",
                campaignId = "2",
                collapseId = null,
                title = "Title \$1",
                body = "Body \$2",
                imageUrl = "https://fdcdn.akamaized.net/m/600x400/media/products/standard-ro.jpg",
                receivedAt = 0L,
                updatedAt = null,
                timeElapsedSinceUpdated = "2 hours ago"
            )
        )
    }

    override suspend fun getInboxMessages(): Flow<FdApiResource<ArrayList<InboxMessage>>> {
        return flow {
            emit(FdApiResource.loading())
            // The wait suspends the collecting coroutine, so cancelling it during these three
            // seconds ends the flow before any data is emitted.
            delay(3000)
            emit(FdApiResource.available(createFakeMessages()))
        }
    }

    override suspend fun getInboxUnreadMessagesCount(): Int {
        return 10
    }

    /**
     * Emits one value and completes, so collectors never see a later change to the count.
     */
    override suspend fun getInboxUnreadMessagesCountFlow(): Flow<FdApiResource<Int>> {
        return flow {
            emit(FdApiResource.available(10))
        }
    }

    private fun createFakeMessages(): ArrayList<InboxMessage> {
        val fakeMessagesList = ArrayList<InboxMessage>()
        // All ten messages share id "1", and only the title and body carry the index, for example
        // "Title 3" and "Body 3".
        for (i in 1..10) {
            fakeMessagesList.add(
                InboxMessage(
                    id = "1",
                    campaignId = "2",
                    collapseId = null,
                    title = "Title ${i}",
                    body = "Body ${i}",
                    imageUrl = "https://fdcdn.akamaized.net/m/600x400/media/products/standard-ro.jpg",
                    receivedAt = 0L,
                    updatedAt = null,
                    timeElapsedSinceUpdated = "2 hours ago"
                )
            )
        }
        return fakeMessagesList
    }

    override suspend fun markMessageAsOpened(messageId: String) = Unit

    override suspend fun markMessageAsSeen(messageId: String) = Unit
    override suspend fun invalidateMessages() = Unit
}
