/*
 * Serves inbox messages from a bundled JSON mock asset instead of the network. getInboxMessages
 * asks loadMockResult for the file, which calls readMockFromAsset to parse it with Gson into a
 * FakeInboxResponse and wraps it in a result. Each FakeInboxMessage is then copied field by field
 * into an InboxMessage. Marking messages opened or seen does nothing here.
 */
package com.cymerio.android.repositories.inbox

import android.content.Context
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.android.utils.FilesUtils
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.google.gson.GsonBuilder

class InboxFakeRemoteDataSource(private val appContext: Context) : InboxRemoteDataSource {
    override suspend fun getInboxMessages(): FdApiResult<ArrayList<InboxMessage>> {
        // The cast is unchecked, so the class passed here must match the type named in the cast,
        // or the mismatch only shows up when the response is read.
        val mockResult = loadMockResult(
            "_inbox-messages.response",
            FakeInboxResponse::class.java
        )as FdApiResult<FakeInboxResponse?>
        return FdApiResult<ArrayList<InboxMessage>>().apply {
            // A missing or unparsable mock makes the response null, which is reported as an error.
            val mockResponse = mockResult.response
            if (mockResponse != null) {
                this.response = mockResponse.listOfMessages.toInboxMessages()
            } else {
                this.error = FdApiError("FD_RESPONSE_ERROR")
            }
        }
    }

    private fun ArrayList<FakeInboxMessage>.toInboxMessages(): ArrayList<InboxMessage> {
        // Builds a new list in source order, so an empty message list in the mock gives an empty
        // response, not an error.
        return ArrayList(this.map {
            InboxMessage(
                id = it.id,
                campaignId = it.campaignId,
                collapseId = it.collapseId,
                title = it.title,
                body = it.body,
                imageUrl = it.imageUrl,
                receivedAt = it.receivedAt,
                updatedAt = it.updatedAt,
            )
        })
    }

    /**
     * Does nothing, so callers can mark messages without any remote effect.
     */
    override suspend fun markMessageAsOpened(messageId: String) = Unit

    override suspend fun markMessageAsSeen(messageId: String) = Unit

    private fun loadMockResult(mockFileName: String, clazz: Class<*>): FdApiResult<*> {
        val ret = FdApiResult<Any>()
        ret.response = readMockFromAsset(mockFileName, clazz)
        return ret
    }

    private fun readMockFromAsset(mockFileName: String, clazz: Class<*>): Any? {
        try {
            // Reads the asset under mocks/ as UTF-8. A null read skips parsing and falls through
            // to return null.
            val jsonArg = FilesUtils.readFromAsset(appContext, "mocks/$mockFileName", "utf-8")
            if (jsonArg != null) {
                val gsonBuilder = GsonBuilder()
                val gson = gsonBuilder.create()
                // Uses Gson's default settings, so JSON keys must match the target class's field
                // names.
                return gson.fromJson(jsonArg, clazz)
            }
        } catch (exc: Exception) {
            // a missing or malformed mock file yields no response
        }
        return null
    }
}
