/*
 * Pairs a URL with a message, both nullable, as Gson reads them from JSON.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrdersExtraInfoActionData(
    @SerializedName("url") val url: String?,
    @SerializedName("message") val message: String?
)
