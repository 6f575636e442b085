/*
 * Wraps a list of filter widget entries in one object.
 */
package com.cymerio.android.repositories.widgets.filterwidget.data

data class FilterWidgetsData(
    val filterWidgetDataList: List<FilterWidgetData>
    )
