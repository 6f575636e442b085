/*
 * Carries the "success" flag, null when the response omits that key.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomSetStatusResponseData(
    @SerializedName("success") val success: Boolean?
)
