/*
 * Wraps a selected filter, a category title or the clear-all entry into one list item whose
 * ItemType picks the chip styling in the view holder. Each factory derives id from a hashCode. For
 * a filter that is its itemCode, for a title the title string, and for clear-all the enum
 * constant. Different inputs can therefore share an id.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

data class SelectedFiltersV2ItemWrapper(
    val filter: PLFilterSubItem? = null,
    val type: ItemType,
    val id: Int,
    val categoryName: String? = null
) {
    companion object {
        fun fromPlFilterSubItem(plFilterSubItem: PLFilterSubItem, filterType: ItemType): SelectedFiltersV2ItemWrapper {
            // Two filters with equal itemCode always get equal ids.
            return SelectedFiltersV2ItemWrapper(plFilterSubItem, filterType, plFilterSubItem.itemCode.hashCode())
        }

        fun fromPlFilterSubItemClear(filterType: ItemType): SelectedFiltersV2ItemWrapper {
            // An enum's hashCode is identity-based, so this id holds only within one process run.
            return SelectedFiltersV2ItemWrapper(null, filterType, filterType.hashCode())
        }

        fun fromPlFilterSubItemTitle(categoryItemName: String, filterType: ItemType): SelectedFiltersV2ItemWrapper {
            return SelectedFiltersV2ItemWrapper(null, filterType, categoryItemName.hashCode(), categoryItemName)
        }
    }

    enum class ItemType {
        START_FILTER_TYPE,
        CENTER_FILTER_TYPE,
        END_FILTER_TYPE,
        SINGLE_FILTER_TYPE,
        CLEAR_ALL_FILTERS
    }
}
