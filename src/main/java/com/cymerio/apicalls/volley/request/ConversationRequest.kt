/*
 * Fetches the chat conversation with a GET. Optional paging, name, gender and tag filters are
 * built into a query string by FdApiUtils.buildGetParams. The request also opts into the parent's
 * handling of errors during network-error parsing.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationResponseData
import com.cymerio.apicalls.util.FdApiUtils
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Parameters are handed over as name/value pairs in the order before_message_id, name, gender,
 * tag_id. Numeric values are turned into text first, and null stays null.
 */
class ConversationRequest(
    beforeMessageId: Long?,
    future: RequestFuture<FdApiResult<ConversationResponseData?>?>,
    name: String?,
    tagId: Long?,
    gender: Int?
) : FdApiRequest<ConversationResponseData?>(
    Method.GET, "/ai-chat/conversation" + FdApiUtils.buildGetParams(
        "before_message_id", beforeMessageId?.toString(),
        "name", name,
        "gender", gender?.toString(),
        "tag_id", tagId?.toString()
    ),
    ConversationResponseData::class.java, future
) {

    override fun shouldSetFdErrorWhenParseNetworkErrorCalled(): Boolean = true
}
