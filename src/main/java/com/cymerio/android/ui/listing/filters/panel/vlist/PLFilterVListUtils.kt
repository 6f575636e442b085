/*
 * Flattens a PLFilter into one list of adapter elements for a vertical list. Each filter item
 * contributes an optional header element, then one element per sub-item, each carrying the list
 * index of its group header and a color found by its code. The work runs in a coroutine launched
 * on the caller's scope, and the finished list goes to the callback from inside that coroutine.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_HEADER
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_ITEM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale

class PLFilterVListUtils {

    /*
     * Create separators + element list here.
     */
    fun transformData(plFilter: PLFilter, isSyncing: Boolean, scope: CoroutineScope,
                      cbk: (List<PLFAdapterElement>)->Unit) {
        scope.launch {
            val list = ArrayList<PLFAdapterElement>()
            // Example: a named item with two sub-items gives a header at 0 and sub-items at 1 and
            // 2 that carry 0, so the next named item's header lands at 3. An unnamed item adds
            // only sub-items, which carry a null header index.
            for (i in plFilter.items.indices) {
                val item: PLFilterItem = plFilter.items[i]

                // Position of this item's group separator, null when the item has no name.
                val itemSeparatorIdx: Int? = if (!item.itemName.isNullOrEmpty()) list.size else null

                // Add filter group separator.
                if (!item.itemName.isNullOrEmpty()) {
                    list.add(
                        PLFAdapterElement(
                            VIEW_TYPE_PLF_HEADER, item, null, null, itemSeparatorIdx, null, isSyncing
                        )
                    )
                }

                // Add items.
                val subItems: List<PLFilterSubItem> = item.subItems
                val subItemsToAdd = ArrayList<PLFAdapterElement>()
                for(subItem in subItems) {
                    var fColor: String? = null
                    // Sub-items with no code keep a null color. Codes are uppercased with
                    // Locale.ROOT, so "red" and "RED" look up the same key whatever the device
                    // locale.
                    subItem.itemCode?.let { code ->
                        fColor = PLFilterVListViewModel.colors[code.uppercase(Locale.ROOT)]
                    }
                    subItemsToAdd.add(PLFAdapterElement(VIEW_TYPE_PLF_ITEM, null, subItem, null, itemSeparatorIdx, fColor, isSyncing))
                }
                list.addAll(subItemsToAdd)
            }
            // The callback gets the whole list at once, and only if the coroutine runs to this
            // point.
            cbk.invoke(list)
        }
    }
}
