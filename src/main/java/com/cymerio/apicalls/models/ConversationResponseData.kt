/*
 * Holds one page of a conversation with its id, its messages and a flag for older messages, and
 * only that flag is non-nullable.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ConversationResponseData(
    @SerializedName("id") val id: Long?,
    @SerializedName("messages") val messages: List<ConversationMessage>?,
    @SerializedName("has_older_messages") val hasOlderMessages: Boolean
)
