/*
 * Holds one filter option: its key, name, code and temporary selection flag.
 */
package com.cymerio.android.repositories.widgets.filterwidget.data

data class FilterWidgetElementData(
    val filterKey: String,
    val itemName: String,
    val itemCode: String,
    val tempSelected: Boolean = false) {
}
