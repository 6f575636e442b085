/*
 * One filter panel list row, made of an integer view type, an optional header filter item or sub
 * item, and optional layout values, with no color and not syncing by default.
 */
package com.cymerio.android.ui.listing.filters.panel

import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

data class PLFAdapterElement(val viewType: Int, val header: PLFilterItem?, val item: PLFilterSubItem?,
                             val colsCount: Int?, val headerPosition: Int?, val hexColorCode: String? = null,
                             val isSyncing: Boolean = false)
