/*
 * Holds a message, a type string and an optional nested action, which Gson fills from the "action"
 * object.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrdersExtraInfoData(
    @SerializedName("message") val message: String?,
    @SerializedName("action") val action: DressingRoomOrdersExtraInfoActionData?,
    @SerializedName("type") val type: String?
)
