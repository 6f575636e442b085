/*
 * Holds one option of a listing filter, tied to its filter by filterKey, with a display name, an
 * optional code and group, and three state flags.
 */
package com.cymerio.android.repositories.listing.data.filters

/**
 * Only filterKey, itemName, itemCode and itemGroup must be passed, because every flag defaults to
 * false and categoryItemName defaults to null.
 */
data class PLFilterSubItem(val filterKey: String,
                           val itemName: String,
                           val itemCode: String?,
                           val itemGroup: String?,
                           val selected: Boolean = false,
                           val disabled: Boolean = false,
                           val tempSelected: Boolean = false,
                           val categoryItemName: String? = null)
