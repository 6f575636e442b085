package com.cymerio.android.repositories.inbox

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class InboxMessageDefaultRepository(
    private val dispatchers: DefaultDispatcherProvider,
    private val localDataSource: InboxLocalDataSource,
    private val remoteDataSource: InboxRemoteDataSource
) : InboxMessageRepository {

    /**
     * Remote Config holds this TTL in seconds and it is read once per repository instance, e.g.
     * 300 becomes 300000 ms.
     */
    private val localTtlMillis: Long = FirebaseRemoteConfig.getInstance().getLong("home_widgets_local_ttl_seconds") * 1000

    /**
     * A helper function to load inbox messages from local data source
     */
    private suspend fun loadLocalMessages(): ArrayList<InboxMessage> = withContext(dispatchers.io()) {
        localDataSource.getInboxMessages()
    }

    private suspend fun isLocalCacheStale(): Boolean = withContext(dispatchers.io()) {
        // The cache counts as stale only when its age strictly exceeds the TTL, so an age equal to
        // the TTL is still fresh.
        val storedCachingTimestamp = localDataSource.getInboxMessagesUpdateTimestamp()

        (System.currentTimeMillis() - storedCachingTimestamp) > localTtlMillis
    }

    /**
     * A helper function to refresh inbox messages locally
     *
     * @return the ApiError object in case of errors or null if no error occurred
     */
    private suspend fun refreshInboxMessages(): FdApiError? = withContext(dispatchers.io()) {
        val messagesApiCallResult = remoteDataSource.getInboxMessages()

        when (messagesApiCallResult.type) {
            // Type 1 replaces the cache with the fetched list and type 2 empties it. Any other
            // type leaves the cache as it was.
            FdApiResult.TYPE_SUCCESS -> {
                val fetchedMessages = messagesApiCallResult.response!!
                // Sort the fetched messages to place high priority messages on top
                if (fetchedMessages.size > 1) {
                    // The sort is stable, so high priority messages come first and each group
                    // keeps the server order.
                    fetchedMessages.sortByDescending { it.isHighPriority }
                }

                // Update local messages list
                localDataSource.updateInboxMessages(fetchedMessages)
            }

            FdApiResult.TYPE_ERROR -> {
                // Wipe the local Inbox messages
                localDataSource.updateInboxMessages(ArrayList())
            }
        }

        // The error is returned whatever the type, so a caller sees it even when the cache was
        // updated.
        messagesApiCallResult.error
    }

    override suspend fun getInboxMessages(): Flow<FdApiResource<ArrayList<InboxMessage>>> = flow {
        emit(FdApiResource.loading())

        emit(
            // Read messages locally
            loadLocalMessages().let { localMessages ->
                if (localMessages.isNullOrEmpty() || isLocalCacheStale()) {
                    // A refresh error is emitted instead of any stale local messages. On success
                    // the list is re-read from local storage.
                    refreshInboxMessages()?.run {
                        FdApiResource.error(this)
                    } ?: FdApiResource.available(loadLocalMessages())

                } else {
                    // Local cache is fresh, return the local data
                    FdApiResource.available(loadLocalMessages())
                }
            }
        )
    }

    override suspend fun getInboxUnreadMessagesCount(): Int = withContext(dispatchers.io()) {
        // A count of -1 means there is no local data.
        val unreadMessagesCount = localDataSource.getInboxUnreadMessagesCount()

        // Refresh messages in case there is no local data or local cache is stale
        if (unreadMessagesCount == -1 || isLocalCacheStale()) {
            // Refresh errors are ignored here, so the count read again may still be -1.
            refreshInboxMessages()
        }

        // Fetch the unread messages count again after the local data potentially has been refreshed
        localDataSource.getInboxUnreadMessagesCount()
    }

    /**
     * The first value may be -1. A second value follows only when a refresh ran.
     */
    override suspend fun getInboxUnreadMessagesCountFlow(): Flow<FdApiResource<Int>> = flow {
        // Emit the locally cached count
        emit(FdApiResource.available(localDataSource.getInboxUnreadMessagesCount()))

        val unreadMessagesCount = localDataSource.getInboxUnreadMessagesCount()

        // Refresh messages in case there is no local data or local cache is stale
        if (unreadMessagesCount == -1 || isLocalCacheStale()) {
            // Refresh local messages data
            refreshInboxMessages()

            emit(
                // Fetch data once again after local and remote refresh operations and
                // emit the available response
                FdApiResource.available(localDataSource.getInboxUnreadMessagesCount())
            )
        }
    }

    override suspend fun getInboxMessage(messageId: String): FdApiResource<InboxMessage> = withContext(dispatchers.io()) {
        // Read the message locally
        var message = localDataSource.getInboxMessage(messageId)

        // Refresh errors are dropped, and a message still missing afterwards gives an unknown
        // error.
        if (message == null || isLocalCacheStale()) {
            refreshInboxMessages() // refresh the message data
            message = localDataSource.getInboxMessage(messageId)
        }

        // If the message is still missing after a refresh, return an error.
        message?.let {
            FdApiResource.available(it)

        } ?: run {
            // Unable to find the message, return ApiError of type unknown
            FdApiResource.error(FdApiError("FD_UNKNOWN_ERROR"))
        }
    }

    override suspend fun invalidateMessages() {
        localDataSource.invalidateMessages()
    }

    override suspend fun markMessageAsOpened(messageId: String): Unit = withContext(dispatchers.io()) {
        // The local state changes before the remote call, so it stays changed if that call throws.
        localDataSource.markMessageAsOpened(messageId)
        remoteDataSource.markMessageAsOpened(messageId)
    }

    override suspend fun markMessageAsSeen(messageId: String): Unit = withContext(dispatchers.io()) {
        localDataSource.markMessageAsSeen(messageId)
        remoteDataSource.markMessageAsSeen(messageId)
    }
}
