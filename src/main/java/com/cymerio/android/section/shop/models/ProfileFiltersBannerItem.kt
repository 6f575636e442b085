/*
 * Pairs a list of selected filter wrappers with the key they belong to.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersV2ItemWrapper

data class ProfileFiltersBannerItem(
    val filterItems: List<SelectedFiltersV2ItemWrapper>,
    val filterKey: String
)
