/*
 * Carries the paging values Gson reads from a JSON response; each may be null, so callers must
 * check them before use.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderPaginationResponseData(
    @SerializedName("page") val page: Int?,
    @SerializedName("page_view_size") val pageViewSize: Int?,
    @SerializedName("total_pages") val totalPages: Int?
)
