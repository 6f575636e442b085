/*
 * Sets a reaction on one chat message with a PUT. The message id and reaction text form the path,
 * so no body is needed. Message 5 with reaction "like" goes to ".../message/5/reaction/like".
 */
package com.cymerio.apicalls.volley.request

import com.android.volley.toolbox.RequestFuture
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ConversationMessage
import com.cymerio.apicalls.volley.FdApiRequest

class ConversationSendReactionRequest(
    messageId: Long,
    reaction: String,
    future: RequestFuture<FdApiResult<ConversationMessage?>?>
) : FdApiRequest<ConversationMessage?>(
    Method.PUT,
    "/ai-chat/conversation/message/${messageId}/reaction/${reaction}",
    ConversationMessage::class.java,
    future,
    false
) {
    /**
     * Sends a zero-length body, whatever the parent would build.
     */
    override fun getBody(): ByteArray {
        return ByteArray(0)
    }

    override fun shouldSetFdErrorWhenParseNetworkErrorCalled(): Boolean = true
}
