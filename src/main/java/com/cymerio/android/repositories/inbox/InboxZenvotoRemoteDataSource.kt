/*
 * Adapts the Zenvoto message inbox to the app's InboxRemoteDataSource contract. Fetching turns the
 * SDK's callback into a suspend call. On success it converts the messages through the injected
 * converter; on failure it logs the cause and returns a generic localized error. Opened and seen
 * states are recorded by adding string tags to a message by its id.
 */
package com.cymerio.android.repositories.inbox

import com.zenvoto.Zenvoto
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.FdApplication
import com.cymerio.android.R
import com.cymerio.android.repositories.inbox.data.InboxMessage
import com.cymerio.android.repositories.inbox.data.InboxMessageConverter
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class InboxZenvotoRemoteDataSource(
    private val inboxMessageConverter: InboxMessageConverter
) : InboxRemoteDataSource {

    /**
     * Tag names that are attached to inbox messages through the SDK's addTag.
     */
    companion object {
        const val TAG_OPENED = "opened"
        const val TAG_DELETED = "deleted"
        const val TAG_SEEN = "seen"
        const val TAG_PINNED = "pinned"
        const val TAG_HIGH_PRIORITY = "high"
    }

    override suspend fun getInboxMessages(): FdApiResult<ArrayList<InboxMessage>> {
        // The caller stays suspended until the fetch callback resumes the continuation with a
        // result carrying either the converted list or an error.
        return suspendCoroutine { cont ->
            Zenvoto.getMessageInbox().fetchMessages { result ->
                result.result?.let {
                    val response : FdApiResult<ArrayList<InboxMessage>> = FdApiResult()
                    response.response = inboxMessageConverter.convert(it.messages)
                    cont.resume(response)
                }
                result.errorCause?.let {
                    val response : FdApiResult<ArrayList<InboxMessage>> = FdApiResult()
                    // The SDK's own cause goes only to the log, so callers see the fixed
                    // FD_UNKNOWN_ERROR code and localized text.
                    val error = FdApiError("FD_UNKNOWN_ERROR", FdApplication.getAppInstance().getString(
                        R.string.fd_eror_unknown_error))
                    ErrorLogManager.logApiError(error.code, "EmsInbox", it.message?:"")
                    response.error = error
                    cont.resume(response)
                }
            }
        }
    }

    override suspend fun markMessageAsOpened(messageId: String) {
        Zenvoto.getMessageInbox().addTag(TAG_OPENED, messageId)
    }

    override suspend fun markMessageAsSeen(messageId: String) {
        Zenvoto.getMessageInbox().addTag(TAG_SEEN, messageId)
    }
}
