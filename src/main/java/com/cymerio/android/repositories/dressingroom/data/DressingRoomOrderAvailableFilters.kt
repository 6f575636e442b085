/*
 * Holds status and contract-type filter lists and a search query, all nullable.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrderAvailableFilters(
    val statusFilters: List<DressingRoomOrderFilter>?,
    val contractTypeFilter: List<DressingRoomOrderFilter>?,
    val searchQuery: String?
)
