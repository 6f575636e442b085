/*
 * Holds listing screen state in memory: per-cache-key product lists and filter selections, plus
 * size data per product id, in two small LRU caches whose misses create empty entries instead of
 * returning null. Each filter mutation reads the key's entry through getEntry, then rewrites the
 * whole PLFiltersData immutably inside MutableStateFlow.update, so collectors of getFiltersData
 * see one new snapshot per change. Selections live in two layers: tempSelected and
 * tempSelectedCount hold the pending choice being edited, while selected and selectedCount hold
 * the applied one that the fallback server branch restores. getFiltersArgs turns the pending layer
 * into a query string, and onNewFilterDataFromServer decides whether server filters replace the
 * local ones.
 */
package com.cymerio.android.repositories.listing

import androidx.collection.LruCache
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.elements.ListingElement
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildrenSizesData
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import java.net.URLEncoder

/**
 * All state lives in fields of this instance, so a new instance starts with empty caches.
 */
class ProductsListingDefaultLocalDataSource() : ProductsListingLocalDataSource {

    private val mutex = Mutex()

    /**
     * Capped at PRODUCT_CHILDREN_CACHE_SIZE product ids; a get on an absent id stores and returns
     * an empty ProductChildrenSizesData, so lookups here never yield null.
     */
    private val productChildrenSizesLru = object : LruCache<Long, ProductChildrenSizesData>(PRODUCT_CHILDREN_CACHE_SIZE) {
        override fun create(key: Long): ProductChildrenSizesData = ProductChildrenSizesData()
    }
    /**
     * One flow shared by every product id: its value is whichever product was last requested or
     * updated, so after a call for another id its collectors see that other product's data.
     */
    private val productChildrenSizesFlow = MutableStateFlow(ProductChildrenSizesData())
    /**
     * Holds at most CACHE_SIZE listing entries; when a sixth key is created the least recently
     * used entry and its filters flow are dropped, and a later call with that key starts from an
     * empty entry with a new flow.
     */
    private val listingCache = object : LruCache<String, FiltersCacheEntry>(CACHE_SIZE) {
        override fun create(key: String): FiltersCacheEntry = FiltersCacheEntry()
    }


    /**
     * Because the cache creates missing entries, this returns the entry's own mutable list, empty
     * for a new key, rather than null; changes the caller makes to it stay in the cache.
     */
    override suspend fun getListingElements(cacheKey: String): ArrayList<ListingElement>? {
        return listingCache[cacheKey]?.listingElements
    }

    override fun getProductChildrenSizesData(productId: Long): StateFlow<ProductChildrenSizesData> {
        // Loads the cached data for productId into the shared flow before returning it, so the
        // first value a new collector sees belongs to this product.
        productChildrenSizesFlow.update { productChildrenSizesLru[productId]!! }
        return productChildrenSizesStateFlow()
    }

    override suspend fun updateProductChildrenSizesData(productId: Long, productChildrenSizesData: ProductChildrenSizesData) {
        // Stores first and then emits, so a later getProductChildrenSizesData for the same id
        // returns what was just pushed; the emission reaches collectors regardless of which
        // product they asked for.
        productChildrenSizesLru.put(productId, productChildrenSizesData)
        productChildrenSizesFlow.update { productChildrenSizesData }
    }

   private fun productChildrenSizesStateFlow(): StateFlow<ProductChildrenSizesData> {
       return productChildrenSizesFlow
   }

    override fun getFiltersArgs(cacheKey: String): String {
        // Reads the current snapshot without subscribing; only pending sub-items with a code
        // contribute, e.g. pending codes red and navy on key color give color[]=red&color[]=navy,
        // and no pending selection gives an empty string.
        return buildFiltersArgs(getEntry(cacheKey).mutableFlow().value.filters)
    }

    override fun getFiltersData(cacheKey: String): StateFlow<PLFiltersData> {
        return getEntry(cacheKey).filtersState()
    }

    override fun getTotalSelectedFiltersCount(cacheKey: String): Int {
        var totalFiltersSelected = 0
        // Adds the pending counts of every filter, e.g. two colours plus a slider with a range
        // give 3; null filters give 0.
        val data = getEntry(cacheKey).mutableFlow().value
        data.filters?.let { filters ->
            for (filter in filters) {
                totalFiltersSelected += filter.tempSelectedCount
            }
        }
        return totalFiltersSelected
    }

    override fun isFiltersSelectionChanged(cacheKey: String): Boolean {
        val data = getEntry(cacheKey).mutableFlow().value
        var selectionChanged: Boolean? = null
        // find returns the first filter whose flag is true, so the result is non-null exactly when
        // some filter reports a changed selection; empty or null filters give false.
        data.filters?.let { filters ->
            selectionChanged = filters.find { item -> item.isSelectionChanged }?.isSelectionChanged
        }
        return selectionChanged != null
    }

    override suspend fun onFiltersSyncStarted(cacheKey: String) {
        val flow = getEntry(cacheKey).mutableFlow()
        // Keeps filters, error and totals and only marks the entry as syncing; if it already is,
        // StateFlow treats the equal value as no change and emits nothing.
        flow.update { current ->
            current.copy(state = PLFiltersData.PLFState.SYNCING)
        }
    }

    override suspend fun onNewFilterDataFromServer(cacheKey: String, newFiltersData: PLFiltersData) {
        val flow = getEntry(cacheKey).mutableFlow()
        flow.update { current ->
            when(newFiltersData.state) {
                PLFiltersData.PLFState.READY -> {
                    val currentList: List<PLFilter>? = current.filters
                    val newList: List<PLFilter>? = newFiltersData.filters
                    // When the user holds a non-empty pending non-slider selection that differs
                    // from the server's, the local filters are kept so the answer does not
                    // overwrite it; otherwise the server's list replaces them, while state, error
                    // and total always come from the server.
                    val filtersDataChanged = isFilterDataChanged(currentList, newList)
                    val filters: List<PLFilter>? = if (filtersDataChanged) current.filters else newFiltersData.filters
                    current.copy(
                        filters = filters,
                        state = newFiltersData.state,
                        syncErrorMsg = newFiltersData.syncErrorMsg,
                        totalFilteredProducts = newFiltersData.totalFilteredProducts
                    )
                }
                // A syncing update keeps local filters and takes only the status fields from the
                // server data.
                PLFiltersData.PLFState.SYNCING -> {
                    current.copy(
                        filters = current.filters,
                        state = newFiltersData.state,
                        syncErrorMsg = newFiltersData.syncErrorMsg,
                        totalFilteredProducts = newFiltersData.totalFilteredProducts
                    )
                }
                else -> {
                    // Reset pending selections to the applied ones
                    val filters: List<PLFilter>? = current.filters?.map { currentFilter ->
                        val currentSelectedCount = currentFilter.selectedCount
                        // Counts are reset at both item and filter level to their applied values,
                        // so the totals match the restored tempSelected flags.
                        currentFilter.copy(items = currentFilter.items.map { currentFilterItem ->
                            currentFilterItem.copy(subItems = currentFilterItem.subItems.map { currentFilterSubItem ->
                                if (currentFilter.displayType == 3) {
                                    // Slider sub-items get their name and code rebuilt from the
                                    // filter's start and end, e.g. 50 and 200 give "50-200" and
                                    // "50_200".
                                    currentFilterSubItem.copy(
                                        itemName = "${currentFilter.start}-${currentFilter.end}",
                                        itemCode = "${currentFilter.start}_${currentFilter.end}",
                                        tempSelected = currentFilterSubItem.selected
                                    )
                                } else currentFilterSubItem.copy(tempSelected = currentFilterSubItem.selected)
                            }, tempSelectedCount = currentFilterItem.selectedCount)
                        }, tempSelectedCount = currentSelectedCount, start = currentFilter.start, end = currentFilter.end)
                    }
                    current.copy(
                        filters = filters,
                        state = newFiltersData.state,
                        syncErrorMsg = newFiltersData.syncErrorMsg,
                        totalFilteredProducts = newFiltersData.totalFilteredProducts,
                    )
                }
            }
        }
    }

    /**
     * Forces the listed sub-items to isSelected rather than flipping them. Sub-items are matched
     * first by filterKey, then by itemCode anywhere inside that filter, and only those whose
     * pending flag really changes move the counts: an item at count 2 asked to select A, already
     * pending, and B ends at 3. Filters with no matching sub-items keep their old value, and the
     * state always becomes READY.
     */
    override suspend fun setFilterSelection(
        listingCacheKey: String,
        filterSubItems: List<PLFilterSubItem>,
        isSelected: Boolean
    ) {
        val flow = getEntry(listingCacheKey).mutableFlow()
        flow.update { current ->
            val filters = current.filters?.map { filter ->
                val filteredFilterSubItems = filterSubItems.filter { it.filterKey == filter.filterKey }
                if (filteredFilterSubItems.isEmpty())
                    return@map filter

                var filterTempSelectedCount = 0
                var filterHasChangedSelection = false
                // Created only when a newly selected sub-item is found, so a filter without new
                // selections sends no analytics event.
                var selectedSubItemsWithoutItemName: MutableList<String>? = null
                var selectedSubItemsByItemName: MutableMap<String, List<String>>? = null

                val items: List<PLFilterItem> = filter.items.map { filterItem ->
                    val selectedSubItems = mutableListOf<String>()
                    // Starts from the item's stored pending count and moves by one per actual
                    // flip.
                    var itemTempSelectedCount: Int = filterItem.tempSelectedCount

                    val subItems = filterItem.subItems.map { filterSubItem ->
                        val shouldUpdate = filteredFilterSubItems.find { item -> item.itemCode == filterSubItem.itemCode } != null
                        val currentSub = filterSubItem
                        // Sub-items already in the requested state are skipped, so repeating the
                        // same call changes no count.
                        if (shouldUpdate && (currentSub.tempSelected != isSelected)) {

                            if(isSelected) {
                                if (!filterHasChangedSelection) {
                                    filterHasChangedSelection = true
                                }

                                // Only sub-items selected in this call are recorded for analytics,
                                // not ones that were pending before.
                                itemTempSelectedCount++
                                selectedSubItems.add(filterSubItem.itemName)

                            } else {
                                if (!filterHasChangedSelection) {
                                    filterHasChangedSelection = true
                                }

                                itemTempSelectedCount--
                            }
                            //update value for usage
                            currentSub.copy(tempSelected = isSelected)
                        } else {
                            currentSub
                        }
                    }

                    // The filter count is the sum of its item counts after this call.
                    filterTempSelectedCount += itemTempSelectedCount

                    if (selectedSubItems.isNotEmpty()) {
                        val itemName = filterItem.itemName
                        if (itemName != null) {
                            // The map is keyed by itemName, so items sharing a name keep only the
                            // later item's list; LinkedHashMap keeps the items in list order.
                            val byItemName = selectedSubItemsByItemName
                                ?: LinkedHashMap<String, List<String>>().also { selectedSubItemsByItemName = it }
                            byItemName[itemName] = selectedSubItems
                        } else {
                            val withoutItemName = selectedSubItemsWithoutItemName
                                ?: ArrayList<String>().also { selectedSubItemsWithoutItemName = it }
                            withoutItemName.addAll(selectedSubItems)
                        }
                    }

                    filterItem.copy(subItems = subItems, tempSelectedCount = itemTempSelectedCount)
                }

                // Sent per filter from inside the update and only when legacy tracking is on;
                // named and unnamed selections go out as separate events.
                if (PlfConfigHelper.isLegacyFiltersTrackingEnabled()) {
                    selectedSubItemsByItemName?.let { FdAppAnalytics.sendFilterApply(filter.filterKey, it) }
                    selectedSubItemsWithoutItemName?.let { FdAppAnalytics.sendFilterApply(filter.filterKey, it) }
                }

                // isSelectionChanged here means a flag flipped in this call, so a matched filter
                // where nothing flips gets false.
                filter.copy(
                    items = items,
                    tempSelectedCount = filterTempSelectedCount,
                    isSelectionChanged = filterHasChangedSelection
                )
            }
            current.copy(filters = filters, state = PLFiltersData.PLFState.READY)
        }
    }

    /**
     * Flips one sub-item in the filter whose key it carries, or, when group selection is on and
     * the sub-item has a group, selects its whole group. Which branch runs depends on the
     * tempSelected of the passed-in sub-item, not the stored one. For example, with group G
     * holding A, B and C, none pending, toggling A selects all three and adds 3 to the item count;
     * toggling A again, passed with tempSelected true, clears only A.
     */
    override suspend fun toggleFilterSelection(
        cacheKey: String,
        filterSubItem: PLFilterSubItem
    ) {
        val flow = getEntry(cacheKey).mutableFlow()
        flow.update { current ->
            val filters = current.filters?.map { filter ->
                if (filter.filterKey != filterSubItem.filterKey) {
                    return@map filter
                }
                var filterHasChangedSelection = false
                var selectedSubItemsWithoutItemName: MutableList<String>? = null
                var selectedSubItemsByItemName: MutableMap<String, List<String>>? = null
                val items = filter.items.map { filterItem ->
                    var itemTempSelectedCount: Int = filterItem.tempSelectedCount
                    val selectedSubItems = mutableListOf<String>()
                    var subItems = filterItem.subItems.map { subItem ->
                        var currentSub = subItem
                        // Group selection applies only when enabled and the toggled item has a group
                        val isGroupingEnabled = PlfConfigHelper.isItemGroupSelectionEnabled() &&
                            !filterSubItem.itemGroup.isNullOrEmpty()

                        // A group select only ever sets tempSelected to true and counts only
                        // sub-items not already pending, so a partly selected group is filled
                        // without double counting.
                        if (isGroupingEnabled &&
                            !filterSubItem.tempSelected &&
                            filterSubItem.itemGroup == subItem.itemGroup
                        ) {
                            if (!subItem.tempSelected) itemTempSelectedCount++
                            currentSub = subItem.copy(tempSelected = true)

                        } else if (subItem.itemCode == filterSubItem.itemCode) {
                            // Derived from the item's stored count rather than the running one,
                            // e.g. a stored count of 1 with this sub-item pending gives 0.
                            itemTempSelectedCount = if (subItem.tempSelected) {
                                filterItem.tempSelectedCount - 1
                            } else {
                                filterItem.tempSelectedCount + 1
                            }

                            currentSub = subItem.copy(tempSelected = !subItem.tempSelected)
                        }

                        // Unlike setFilterSelection, every sub-item pending after the toggle is
                        // recorded, not only the new one.
                        if (currentSub.tempSelected) {
                            selectedSubItems.add(currentSub.itemName)
                        }

                        // Becomes true once any sub-item's pending flag differs from its applied
                        // one and then stays true for the whole filter, so it reflects the filter
                        // against its applied state rather than this toggle alone.
                        if (!filterHasChangedSelection) {
                            filterHasChangedSelection = currentSub.tempSelected != currentSub.selected
                        }
                        currentSub
                    }

                    if (selectedSubItems.isNotEmpty()) {
                        val itemName = filterItem.itemName
                        if (itemName != null) {
                            val byItemName = selectedSubItemsByItemName
                                ?: LinkedHashMap<String, List<String>>().also { selectedSubItemsByItemName = it }
                            byItemName[itemName] = selectedSubItems
                        } else {
                            val withoutItemName = selectedSubItemsWithoutItemName
                                ?: ArrayList<String>().also { selectedSubItemsWithoutItemName = it }
                            withoutItemName.addAll(selectedSubItems)
                        }
                    }
                    filterItem.copy(
                        subItems = subItems,
                        tempSelectedCount = itemTempSelectedCount
                    )
                }

                if (PlfConfigHelper.isLegacyFiltersTrackingEnabled()) {
                    selectedSubItemsByItemName?.let { FdAppAnalytics.sendFilterApply(filter.filterKey, it) }
                    selectedSubItemsWithoutItemName?.let { FdAppAnalytics.sendFilterApply(filter.filterKey, it) }
                }

                filter.copy(
                    items = items,
                    tempSelectedCount = items.sumOf { it.tempSelectedCount },
                    isSelectionChanged = filterHasChangedSelection
                )

            }
            current.copy(filters = filters, state = PLFiltersData.PLFState.READY)
        }
    }

    /**
     * Applies a start..end range to the slider filter with this key, leaving other filters, and a
     * non-slider filter with the same key, unchanged. A reversed range, start greater than end,
     * leaves the filter as it was, though the state is still set to READY.
     */
    override suspend fun updateSliderFilter(
        cacheKey: String,
        filterKey: String,
        start: Long,
        end: Long
    ) {
        val flow = getEntry(cacheKey).mutableFlow()
        flow.update { current ->
            val filters = current.filters?.map { filter ->
                if (filter.filterKey != filterKey || filter.displayType != 3) {
                    return@map filter
                }
                if (start > end) {
                    return@map filter
                }
                // A range equal to the full min..max counts as no selection. For example, with min
                // 0 and max 500, 0..500 gives count 0, while 50..200 gives count 1 and sub-items
                // named "50-200" with code "50_200".
                val hasSelection = !(filter.min == start && filter.max == end)
                val selectionCount = if (hasSelection) 1 else 0
                // The event goes out for any accepted range, before it is known whether the range
                // differs from the previous one.
                if (PlfConfigHelper.isLegacyFiltersTrackingEnabled()) {
                    FdAppAnalytics.sendFilterApply(filter.filterKey, start, end)
                }
                // Change is judged against tempStart and tempEnd, which this method does not
                // write; only start and end are updated.
                val filterHasChangedSelection = !(filter.tempStart == start && filter.tempEnd == end)
                // Every sub-item of every item is rewritten to the same range, so buildFiltersArgs
                // sends e.g. price[]=50_200 per sub-item when a range is selected and nothing when
                // it spans the full min..max.
                val items = filter.items.map {
                    val subItems = it.subItems.map { filterSubItem ->
                        filterSubItem.copy(
                            itemName = "$start-$end",
                            itemCode = "${start}_${end}",
                            tempSelected = hasSelection
                        )
                    }
                    it.copy(
                        subItems = subItems,
                        tempSelectedCount = selectionCount
                    )
                }

                filter.copy(
                    items = items,
                    start = start,
                    end = end,
                    tempSelectedCount = selectionCount,
                    isSelectionChanged = filterHasChangedSelection
                )
            }
            current.copy(filters = filters, state = PLFiltersData.PLFState.READY)
        }
    }

    /**
     * Clears pending selections of one filter but leaves isSelectionChanged and the sync state as
     * they were; an unknown key changes nothing.
     */
    override suspend fun clearFilter(
        cacheKey: String,
        filterKey: String
    ) {
        val flow = getEntry(cacheKey).mutableFlow()
        flow.update { current ->
            val filters: List<PLFilter>? = current.filters?.map { filter ->
                if (filter.filterKey != filterKey) {
                    return@map filter
                }
                clearSelections(filter)
            }
            current.copy(filters = filters)
        }
    }

    /**
     * Same as clearFilter for every filter; null filters stay null.
     */
    override suspend fun clearFilters(cacheKey: String) {
        val flow = getEntry(cacheKey).mutableFlow()
        flow.update { current ->
            val filters: List<PLFilter>? = current.filters?.map { filter ->
                clearSelections(filter)
            }
            current.copy(filters = filters)
        }
    }

    /**
     * The !! cannot fail because the cache's create supplies a fresh entry for a missing key; that
     * insertion counts towards CACHE_SIZE and can evict another listing.
     */
    private fun getEntry(cacheKey: String): FiltersCacheEntry {
        return listingCache[cacheKey]!!
    }

    private fun buildFiltersArgs(
        filters: List<PLFilter>?
    ): String {
        // Codes are collected filter by filter in list order, and the filter key is joined in
        // without encoding, so the string order follows the data's filter and sub-item order.
        val paramList: MutableList<String> = mutableListOf()
        filters?.forEach { filter ->
            paramList.addAll(
                getSelectedItemCodes(filter).map {
                    "${filter.filterKey}[]=$it"
                })
        }

        return paramList.joinToString("&")
    }


    // True only when the current non-slider selection is not empty and differs from the new one.
    private fun isFilterDataChanged(
        currentFilterList: List<PLFilter>?,
        newFilterList: List<PLFilter>?
    ): Boolean {
        // First - check only non-Slider filters (display type 3 is the slider)
        val newFiltersArgs = buildFiltersArgs(newFilterList?.filter { it.displayType != 3 })
        val currentFiltersArgs = buildFiltersArgs(currentFilterList?.filter { it.displayType != 3 })
        // An empty current selection means nothing pending needs protecting, so the server data is
        // accepted.
        if(currentFiltersArgs != newFiltersArgs && currentFiltersArgs.isNotEmpty()) {
           return true
        }
        // Second - check only Slider filters
        val newFiltersSliders = newFilterList?.filter { it.displayType == 3 }
        val currentFiltersSliders = currentFilterList?.filter { it.displayType == 3 }

        if (newFiltersSliders?.size != currentFiltersSliders?.size) return false

        // Add data check for sliders
        newFiltersSliders?.forEach { slider ->
            val newSliderStart = slider.start
            val currentSliderStart = currentFiltersSliders?.find { it.filterKey == slider.filterKey }?.start
            if (newSliderStart != currentSliderStart) return false

            val newSliderEnd = slider.end
            val currentSliderEnd = currentFiltersSliders?.find { it.filterKey == slider.filterKey }?.end
            if (newSliderEnd != currentSliderEnd) return false
        }
        return false
    }

    private fun getSelectedItemCodes(filter: PLFilter): ArrayList<String> {
        val selectedList: ArrayList<String> = ArrayList()

        filter.items.forEach { item ->
            item.subItems.forEach { subItem ->
                if (subItem.tempSelected && subItem.itemCode != null) {
                    // Only the code is URL-encoded, with a space becoming '+', e.g. 'a b' gives
                    // 'a+b'; pending sub-items without a code are skipped.
                    selectedList.add(URLEncoder.encode(subItem.itemCode, "UTF-8"))
                }
            }
        }
        return selectedList
    }

    /**
     * Resets only the pending layer; selected flags, slider start and end, sub-item names and
     * isSelectionChanged are kept, so a cleared slider still carries its last range.
     */
    private fun clearSelections(filter: PLFilter): PLFilter {
        return filter.copy(
            items = filter.items.map { item ->
                item.copy(
                    subItems = item.subItems.map { subItem ->
                        subItem.copy(
                            tempSelected = false
                        )
                    },
                    tempSelectedCount = 0
                )
            },
            tempSelectedCount = 0,
            start = filter.start,
            end = filter.end
        )
    }

    /**
     * One per listing cache key; the same MutableStateFlow backs both accessors, so writes through
     * mutableFlow reach every holder of filtersState.
     */
    private class FiltersCacheEntry {
        val listingElements: ArrayList<ListingElement> = ArrayList()

        private val filtersFlow = MutableStateFlow(PLFiltersData())

        fun filtersState(): StateFlow<PLFiltersData> {
            return filtersFlow
        }

        fun mutableFlow(): MutableStateFlow<PLFiltersData> {
            return filtersFlow
        }
    }

    private companion object {
        /**
         * LruCache counts each entry as one by default, so this is a number of listings, not a
         * byte size.
         */
        const val CACHE_SIZE = 5

        /**
         * Number of product ids whose size data is kept before the least recently used is dropped.
         */
        const val PRODUCT_CHILDREN_CACHE_SIZE = 10
    }
}
