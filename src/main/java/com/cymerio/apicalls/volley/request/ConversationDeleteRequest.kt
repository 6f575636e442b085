/*
 * Sends a DELETE for the chat conversation. A 204 reply is turned into an empty response object.
 * Every other status goes through the parent's normal parsing, so callers get a non-null response
 * after a successful delete even when the server sends no body.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.NetworkResponse
import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationDeleteResponseData
import com.cymerio.apicalls.volley.FdApiRequest

/**
 * Only a future is accepted, so callers wait on it for the result.
 */
class ConversationDeleteRequest(
    future: RequestFuture<FdApiResult<ConversationDeleteResponseData?>?>
) : FdApiRequest<ConversationDeleteResponseData?>(
    Method.DELETE,
    "/ai-chat/conversation",
    ConversationDeleteResponseData::class.java,
    future
) {

    override fun shouldSetFdErrorWhenParseNetworkErrorCalled(): Boolean = true

    override fun parseNetworkResponseData(
        fdApiResult: FdApiResult<ConversationDeleteResponseData?>,
        response: NetworkResponse
    ) {
        // A 204 reply has no content to parse. Sending it to the parent would leave the response
        // unset.
        if (response.statusCode == 204) {
            fdApiResult.response = ConversationDeleteResponseData()
        } else {
            super.parseNetworkResponseData(fdApiResult, response)
        }
    }
}
