/*
 * Declares the suspend network-facing calls. Fetching messages returns a result holding either a
 * response or an error, and marking one message opened or seen returns nothing.
 */
package com.cymerio.android.repositories.inbox

import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.apicalls.FdApiResult

/*
 * Contract for inbox messages remote data source
 */

interface InboxRemoteDataSource {
    suspend fun getInboxMessages(): FdApiResult<ArrayList<InboxMessage>>
    suspend fun markMessageAsOpened(messageId: String)
    suspend fun markMessageAsSeen(messageId: String)
}
