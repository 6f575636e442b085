/*
 * Gson request body that carries one message text under the "message" JSON key.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ConversationSendMessageRequestData(
    @SerializedName("message") val message: String
)
