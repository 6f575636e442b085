/*
 * Holds one row of the search filter list. The ItemType values double as RecyclerView view types
 * in the adapter and the decoration.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

data class SearchFilterItemWrapper(
    val id: Long,
    val type: ItemType,
    val label: String,
    val subItem: PLFilterSubItem? = null,
    val invisibleLabel: String? = null,
    val headerPosition: Int? = null,
    val isSyncing: Boolean,
) {
    enum class ItemType(val value: Int) {
        HEADER(1), FILTER(2)
    }
}
