/*
 * Turns a PLFilter, and optional filter widget data, into the ordered list of elements for the mix
 * panel adapter. transformData starts a coroutine in the given scope and first adds a widget
 * element if there is widget data. It then splits unnamed filter items into groups by initial,
 * using expandUnnamedItems and groupByInitial. Each element gets a span count from
 * calculateRowCount, and the finished list goes to the callback. The class holds no state.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import com.cymerio.android.repositories.listing.config.HorizontalGridConfig
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData
import com.cymerio.android.ui.listing.filters.panel.FilterType
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PLFilterMixUtils {

    /**
     * Named items pass through as they are. Each item with a null or empty name is replaced, in
     * its place, by one group per initial of its sub items; for example, sub items "Adidas",
     * "apple" and "7up" become group "A" with two items, then group "#" with one.
     */
    private fun expandUnnamedItems(items: List<PLFilterItem>): List<PLFilterItem> {
        val filterItemList = mutableListOf<PLFilterItem>()
        items.forEach { filterItem ->
            if (filterItem.itemName.isNullOrEmpty()) {
                groupByInitial(filterItem.subItems, filterItem.displayType).let { filterItemList.addAll(it) }
            } else {
                filterItemList.add(filterItem)
            }
        }
        return filterItemList
    }

    /**
     * Letters are uppercased and everything else, including digits, maps to '#', so '7' becomes
     * '#' and 'a' becomes 'A'.
     */
    private fun toInitialLetter(c: Char) = if (c.isLetter()) c.uppercaseChar() else '#'

    /** Groups sub items by the uppercase first letter of their name ('#' for anything else). */
    private fun groupByInitial(productFilterItems: List<PLFilterSubItem>, viewType: Int): List<PLFilterItem> {
        return productFilterItems
            .groupBy {
                // A sub item with an empty name falls into the '#' group. groupBy keeps the order
                // in which each initial first appears.
                toInitialLetter(it.itemName.firstOrNull() ?:'#') }

            .map { (initial, brands) ->
                var selectedCount = 0
                // The sub items are kept unchanged; the map only counts those with tempSelected
                // set.
                val subItems = brands.map {
                    if (it.tempSelected) selectedCount++
                    it
                }
                // Each group takes the display type of the unnamed parent and uses its initial as
                // its name, and the selected count fills both count arguments.
                PLFilterItem(subItems, viewType, false, initial.toString(), selectedCount, selectedCount)
            }
    }

    /**
     * Works out the rows needed by ceiling division; maxItemsPerRow falls back to 4 and maxRows to
     * 3 when null or not positive. For example, 10 items at 4 per row gives 2 + 1 = 3 rows, while
     * 14 items gives 4 rows, capped to 3 only when listSize > 1. With no items it still returns 1.
     */
    fun calculateRowCount(totalItems: Int, maxItemsPerRow: Int?, maxRows: Int?, listSize: Int): Int {
        if (totalItems <= 0) return 1
        val itemsPerRow = if (maxItemsPerRow != null && maxItemsPerRow > 0) maxItemsPerRow else 4
        val limitRowCount = if (maxRows != null && maxRows > 0) maxRows else 3

        val rows = totalItems / itemsPerRow + if (totalItems % itemsPerRow > 0) 1 else 0
        return if (listSize > 1 && rows > limitRowCount) limitRowCount else rows
    }

    fun transformData(
        horizontalConfig: HorizontalGridConfig?,
        plFilter: PLFilter,
        filterWidgetData: FilterWidgetData?,
        isSyncing: Boolean,
        scope: CoroutineScope,
        onTransformedData: (List<PLFMixAdapterElement>) -> Unit
    ) {
        scope.launch {
            val adapterContent = buildList {
                // The widget element is added only when it has at least one element, and it always
                // comes before the filter elements.
                if (filterWidgetData != null && !filterWidgetData.filterWidgetElementData.isNullOrEmpty()) {
                    // Spaces are stripped before hashing, so titles differing only in spaces share
                    // an id.
                    val hashCode = filterWidgetData.filterWidgetTitle?.replace(" ", "") ?: ""
                    // The widget's own element count serves as listSize, so the row cap applies to
                    // it only when it has more than one element.
                    val rowCount = calculateRowCount(
                        filterWidgetData.filterWidgetElementData.size,
                        horizontalConfig?.maxItemsPerRow,
                        horizontalConfig?.maxRowCount, filterWidgetData.filterWidgetElementData.size
                    )
                    add(
                        PLFMixAdapterElement(
                            id = hashCode.hashCode(),
                            filterWidgetData = filterWidgetData,
                            plFilterItem = null,
                            isSyncing = isSyncing,
                            spanCount = rowCount,
                            type = FilterType.WIDGET
                        )
                    )
                }
                // items.size is taken after expansion, so the row cap applies whenever more than
                // one group results, even from a single unnamed item.
                val items = expandUnnamedItems(plFilter.items)
                items.forEach { filterItem ->
                    val rowCount = calculateRowCount(
                        filterItem.subItems.size,
                        horizontalConfig?.maxItemsPerRow,
                        horizontalConfig?.maxRowCount, items.size
                    )
                    add(
                        PLFMixAdapterElement(
                            id = filterItem.itemName.hashCode(),
                            filterWidgetData = null,
                            plFilterItem = filterItem,
                            isSyncing = isSyncing,
                            spanCount = rowCount,
                            type = FilterType.FILTER
                        )
                    )
                }
            }
            // The callback runs in the scope's context once the whole list is built; if the scope
            // is cancelled before the coroutine starts, it is never called.
            onTransformedData.invoke(adapterContent)
        }
    }
}
