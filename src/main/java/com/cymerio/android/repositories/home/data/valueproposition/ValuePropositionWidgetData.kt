/*
 * Holds one value-proposition widget's id, name and display items.
 */
package com.cymerio.android.repositories.home.data.valueproposition

data class ValuePropositionWidgetData(
    val widgetId: Long,
    val widgetName: String,
    val itemsList: List<ValuePropositionWidgetItem>
)
