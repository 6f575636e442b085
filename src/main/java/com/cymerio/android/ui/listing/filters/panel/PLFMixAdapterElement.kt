/*
 * One entry of a mixed filter list: its type marks it as a widget or a filter, and it holds a
 * nullable filter item, nullable widget data, a span count and a syncing flag that is off by
 * default.
 */
package com.cymerio.android.ui.listing.filters.panel

import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData

data class PLFMixAdapterElement(val id: Int, val plFilterItem: PLFilterItem?,
                                val filterWidgetData: FilterWidgetData?,
                                val isSyncing: Boolean = false,
                                val spanCount: Int,
                                val type: FilterType)
