/*
 * Converts API profile-filter and category models into app elements, and builds request filter
 * items from selections. getSimpleFilters reads the pending selections (tempSelected) on list and
 * grid PLFilters. getSimpleFiltersFromBanner passes banner key/value pairs through. In both,
 * entries with no values are dropped.
 */
package com.cymerio.android.repositories.listing.data.profile

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.util.ListingDataConverter
import com.cymerio.apicalls.models.Category
import com.cymerio.apicalls.models.ProfileFilterItem
import com.cymerio.apicalls.models.ProfileFilterRangeFilterItem
import com.cymerio.apicalls.models.ProfileFilterSimpleFilterItem

object ProfileFilterDataConverter {

    private fun toPtlElement(category: Category): PtlElement {
        return PtlElement(
            ptlId = category.categoryId,
            ptlName = category.categoryName
        )
    }

    /**
     * Returns null unless both profileId and ptl are present. Both are converted with toLong(),
     * and a missing name becomes an empty string.
     */
    fun getProfileFilterElement(profileFilterItem: ProfileFilterItem): ProfileFilterElement? {
        val profileId = profileFilterItem.profileId
        val ptlId = profileFilterItem.ptl
        return if (profileId != null && ptlId != null) {
            ProfileFilterElement(
                profileId = profileId.toLong(),
                profileName = profileFilterItem.profileName ?: "",
                ptl = ptlId.toLong()
            )
        } else {
            null
        }
    }

    fun getSimpleFilters(filters: List<PLFilter>?): List<ProfileFilterSimpleFilterItem>? {
        return filters?.filter {
            // Only list and grid filters have discrete item codes. Slider filters and unknown
            // types (code -1) are left out.
            it.displayType == ListingDataConverter.PLP_FILTER_DISPLAY_TYPE_LIST ||
                    it.displayType == ListingDataConverter.PLP_FILTER_DISPLAY_TYPE_GRID
        }?.mapNotNull { filter ->
            val items = filter.items.flatMap { it.subItems }.filter { it.tempSelected }
            // Collects selected codes from the sub-items of every group in the filter, skipping
            // sub-items without a code. A filter with no codes is dropped, so the result can be
            // empty; it is null only when the input is null.
            val values = items.mapNotNull { it.itemCode }
            if (values.isNotEmpty()) {
                ProfileFilterSimpleFilterItem(
                    filter.filterKey,
                    values
                )
            } else {
                null
            }
        }
    }

    fun getSimpleFiltersFromBanner(filters: List<ProfileFilterBannerItem>?): List<ProfileFilterSimpleFilterItem>? {
        // Banner items keep their key. An item whose value list is empty is dropped rather than
        // sent as an empty filter.
        return filters?.mapNotNull { item ->
            val values = item.values
            if (values.isNotEmpty()) {
                ProfileFilterSimpleFilterItem(
                    item.key,
                    values
                )
            } else {
                null
            }
        }
    }

    fun getRangeFilters(filters: List<PLFilter>?): List<ProfileFilterRangeFilterItem>? {
        return null
    }

    fun getPtlElements(categories: List<Category>?): List<PtlElement> {
        // Null categories give an empty list, so callers never receive null.
        return categories?.map { toPtlElement(it) } ?: ArrayList()
    }
}
