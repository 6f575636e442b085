/*
 * Gson model for available order filters: lists of status and type options plus a search string.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderAvailableFiltersResponseData(
    @SerializedName("status")
    val statusFilter: List<DressingRoomOrderFilterResponseData>?,

    @SerializedName("type")
    val contractTypeFilter: List<DressingRoomOrderFilterResponseData>?,

    @SerializedName("search")
    val search: String?,
)
