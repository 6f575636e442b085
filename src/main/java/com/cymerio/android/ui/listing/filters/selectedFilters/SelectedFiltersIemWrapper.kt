/*
 * Wraps a selected filter or the clear-all entry as one list row. Its type picks the view, and its
 * id keys DiffUtil. The factories derive the id from the type and the item code.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

data class SelectedFiltersIemWrapper(
    val filter: PLFilterSubItem? = null,
    val type: ItemType,
    val id: Int
) {

    enum class ItemType {
        FILTER, CLEAR_ALL_FILTERS
    }

    companion object {
        fun fromPlFilterSubItem(plFilterSubItem: PLFilterSubItem?): SelectedFiltersIemWrapper {
            val type = ItemType.FILTER
            return SelectedFiltersIemWrapper(
                filter = plFilterSubItem,
                type = type, id = computeItemHash(
                    filter = plFilterSubItem,
                    type = type
                )
            )
        }

        fun fromClearAllFilters(): SelectedFiltersIemWrapper {
            val type = ItemType.CLEAR_ALL_FILTERS
            return SelectedFiltersIemWrapper(
                type = type,
                id = computeItemHash(
                    filter = null,
                    type = type
                )
            )
        }

        /**
         * For example, an itemCode of "a" hashes to 97, so the id is 3007 plus the enum's hash,
         * and a null filter or code contributes 0. Enum hashes are identity hashes, stable only
         * within one process.
         */
        private fun computeItemHash(filter: PLFilterSubItem?, type: ItemType): Int {
            return (filter?.itemCode?.hashCode() ?: 0) * 31 + type.hashCode()
        }
    }
}
