/*
 * Data for one main-panel row: its filter, display name and chosen sub-items.
 */
package com.cymerio.android.ui.listing.filters.mainpanel

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

data class PLFMainElement(val filter: PLFilter, val name: String, val selectedFilters: List<PLFilterSubItem>)
