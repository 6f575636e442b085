/*
 * Holds nullable paging values: the current page, the page size and the total page count.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrdersPagination(
    val currentPage: Int?,
    val pageSize: Int?,
    val totalPages: Int?
)
