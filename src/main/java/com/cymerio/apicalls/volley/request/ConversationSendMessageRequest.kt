/*
 * Sends a chat message as a JSON PUT to the conversation path. The request data is handed to the
 * PUT parent together with a false flag. The request also turns on the parent's error setting for
 * network-error parsing, like the other conversation requests.
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationSendMessageRequestData
import com.cymerio.apicalls.models.ConversationSendMessageResponseData
import com.cymerio.apicalls.volley.FdApiJsonPutRequest

/**
 * Only a future constructor exists, so the result is always read by waiting on it.
 */
class ConversationSendMessageRequest : FdApiJsonPutRequest <ConversationSendMessageResponseData, ConversationSendMessageRequestData>  {

    constructor(
        requestData: ConversationSendMessageRequestData,
        future: RequestFuture<FdApiResult<ConversationSendMessageResponseData?>?>,
    ) : super(
        "/ai-chat/conversation",
        requestData,
        ConversationSendMessageResponseData::class.java,
        future,
        false
    )

    override fun shouldSetFdErrorWhenParseNetworkErrorCalled(): Boolean = true
}
