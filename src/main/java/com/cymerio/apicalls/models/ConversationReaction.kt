/*
 * Holds a single reaction name read from the JSON key name.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ConversationReaction (
    @SerializedName("name") val name: String?
)
