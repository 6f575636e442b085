/*
 * Gson response wrapping returned conversation messages; the list stays null when the "messages"
 * key is absent.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ConversationSendMessageResponseData(
    @SerializedName("messages") val messages: List<ConversationMessage>?
)
