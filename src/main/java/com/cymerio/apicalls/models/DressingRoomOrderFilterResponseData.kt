/*
 * Gson model for one filter option, where selected is a nullable integer rather than a Boolean.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderFilterResponseData(
    @SerializedName("label")
    val label: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("selected")
    val selected: Int?,
)
