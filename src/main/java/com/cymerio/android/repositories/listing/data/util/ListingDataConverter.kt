/*
 * Turns a product listing response into filter and product models. getFilters walks the response's
 * filter map, and buildFilter routes each entry by its display-type string. A "slider" entry
 * becomes one range sub-item in buildSliderFilter; any other entry is grouped and counted by
 * buildListFilter via buildSubItem. getFiltersData wraps the result with a ready state and the
 * filtered product total, and getProductsData tags products with their positions.
 */
package com.cymerio.android.repositories.listing.data.util

import com.cymerio.android.repositories.listing.data.ProductListingItem
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.apicalls.models.ProductFilter
import com.cymerio.apicalls.models.ProductFilterItem
import com.cymerio.apicalls.models.ProductListingResponseData

import kotlin.jvm.JvmStatic

import okhttp3.internal.toImmutableList

object ListingDataConverter {

    /**
     * Integer display-type codes stored on PLFilter and read by ProfileFilterDataConverter.
     * toDisplayTypeCode maps the API strings to these codes.
     */
    const val PLP_FILTER_DISPLAY_TYPE_LIST = 1
    const val PLP_FILTER_DISPLAY_TYPE_GRID = 2
    const val PLP_FILTER_DISPLAY_TYPE_SLIDER = 3

    /**
     * Null input gives null. Any display type other than "slider", including null, goes to the
     * list builder.
     */
    private fun buildFilter(productFilter: ProductFilter?, key: String): PLFilter? {
        return if (productFilter != null) {
            if ("slider" == productFilter.displayType) {
                buildSliderFilter(productFilter, key)
            } else {
                buildListFilter(productFilter, key)
            }
        } else {
            null
        }
    }

    private fun toDisplayTypeCode(displayType: String?): Int {
        // Null or unrecognised strings map to -1.
        return when (displayType) {
            "list" -> PLP_FILTER_DISPLAY_TYPE_LIST
            "grid" -> PLP_FILTER_DISPLAY_TYPE_GRID
            "slider" -> PLP_FILTER_DISPLAY_TYPE_SLIDER
            else -> -1
        }
    }

    /**
     * Returns null when the name or items are missing or the item list is empty. Runs of plain
     * items become unnamed PLFilterItems, and each item with subitems becomes a group named after
     * it; order is kept. For example, items [A, B, G(x, y), C] give [(A, B), G(x, y), (C)].
     */
    private fun buildListFilter(productFilter: ProductFilter, filterKey: String): PLFilter? {
        val filterName = productFilter.filterName
        val items = productFilter.items
        if (filterName == null || items == null) {
            return null
        }
        val filterItems = ArrayList<PLFilterItem>()  // preparing subItems of main filter
        val subItems = ArrayList<PLFilterSubItem>()  // top level sub items that are not inside a group
        val displayType = toDisplayTypeCode(productFilter.displayType)
        // Only an explicit 0 turns multi-select off; null or any other value leaves it on.
        val multiSelect = productFilter.multiselect == null || productFilter.multiselect != 0
        // selectedFilters totals selections across the whole filter. runSelected counts selections
        // only within the current run of plain items and is reset at each flush.
        var selectedFilters = 0
        var nFilters = 0
        var runSelected = 0
        for (productFilterItem in items) {
            val subSubItems = productFilterItem.subitems
            if (subSubItems != null) {
                if (!subItems.isEmpty()) { // preparing any top level filters that are not categories
                    // A copy is passed because subItems is cleared on the next line and reused for
                    // the following run.
                    filterItems.add(PLFilterItem(ArrayList(subItems), displayType, multiSelect,
                        tempSelectedCount = runSelected, selectedCount = runSelected))
                    subItems.clear()
                    runSelected = 0
                }
                val childsSubItems = ArrayList<PLFilterSubItem>()
                // Selections within this group only; the group stores it as both its temporary and
                // committed count.
                var filtersCount = 0
                for (productFilterSubItem in subSubItems) {
                    var plFilterSubItem: PLFilterSubItem? = null
                    if (productFilterSubItem.itemName != null) {
                        // nFilters is counted once a name is present, before buildSubItem checks
                        // the item code.
                        nFilters++
                        plFilterSubItem = buildSubItem(productFilterSubItem, filterKey, productFilterItem.itemName)
                        plFilterSubItem?.let {
                            if (it.selected) {
                                selectedFilters++
                                filtersCount++
                            }
                        }
                    }
                    plFilterSubItem?.let {
                        childsSubItems.add(it)
                    }
                }
                filterItems.add(PLFilterItem(childsSubItems, displayType, multiSelect,
                    productFilterItem.itemName, filtersCount, filtersCount))
            } else { // preparing any top level filters that are not categories
                // Plain items go into the pending run with no parent name.
                val productSubFilterItem = buildSubItem(productFilterItem, filterKey, null)
                if (productSubFilterItem != null) {
                    nFilters++
                    if (productSubFilterItem.selected) {
                        selectedFilters++
                        runSelected++
                    }
                    subItems.add(productSubFilterItem)
                }
            }
        }
        // The trailing run of plain items is emitted once all items are processed.
        if (!subItems.isEmpty()) {
            // The list itself is passed here, since nothing clears it afterwards.
            filterItems.add(PLFilterItem(subItems, displayType, multiSelect,
                tempSelectedCount = runSelected, selectedCount = runSelected))
        }
        // A filter whose items were all rejected still returns a PLFilter, with an empty item
        // list.
        return if (!items.isEmpty()) PLFilter(
            filterKey, filterName, filterItems,
            selectedFilters, toDisplayTypeCode(productFilter.displayType),
            selectedFilters, null, null, null, null, null, null, null, nFilters, false
        ) else null
    }

    /**
     * Returns null when the name or code is missing. selected is true only when the API value
     * equals 1, and tempSelected starts equal to it.
     */
    private fun buildSubItem(productFilterItem: ProductFilterItem, filterKey: String, parentItemName: String?): PLFilterSubItem? {
        val itemName = productFilterItem.itemName
        val itemCode = productFilterItem.itemCode
        return if (itemName != null && itemCode != null) {
            PLFilterSubItem(
                filterKey = filterKey,
                itemName = itemName,
                itemCode = itemCode,
                itemGroup = productFilterItem.itemGroup,
                selected = productFilterItem.selected == 1,
                // a selected item is never reported as disabled
                disabled = !(productFilterItem.selected == 1 && productFilterItem.disabled == 1)
                        && productFilterItem.disabled == 1,
                tempSelected = productFilterItem.selected == 1,
                categoryItemName = parentItemName
            )
        } else { null }
    }

    private fun buildSliderFilter(productFilter: ProductFilter, filterKey: String): PLFilter? {
        val filterName = productFilter.filterName ?: return null
        // An empty or inverted range (min >= max) gives null.
        if (productFilter.min < productFilter.max) {
            // A slider counts as selected unless it covers the full range. With min 0, max 100,
            // start 10 and end 50 the count is 1; with start 0 and end 100 it is 0.
            val selectedFilters = if (productFilter.min == productFilter.start && productFilter.max == productFilter.end) 0 else 1
            val numberFilterItems = ArrayList<PLFilterItem>()

            val numberSubFilterItems = ArrayList<PLFilterSubItem>()
            // Start and end are encoded in the single sub-item. For start 10 and end 50 the name
            // is "10-50 " and the code is "10_50".
            numberSubFilterItems.add(PLFilterSubItem(
                filterKey = filterKey,
                itemName = "${productFilter.start}-${productFilter.end} ",
                itemCode = "${productFilter.start}_${productFilter.end}",
                itemGroup = null,
                selected = selectedFilters != 0,
                disabled = false,
                tempSelected = selectedFilters != 0
            ))
            // Slider groups are never multi-select.
            numberFilterItems.add(PLFilterItem(
                numberSubFilterItems,
                toDisplayTypeCode(productFilter.displayType),
                false,
                tempSelectedCount = selectedFilters, selectedCount = selectedFilters
            ))
            // The API's min, max, start, end and easingExp are passed through; start and end are
            // passed twice.
            return PLFilter(
                filterKey, filterName, numberFilterItems.toList(),
                selectedFilters, toDisplayTypeCode(productFilter.displayType), selectedFilters,
                productFilter.min, productFilter.max, productFilter.start,
                productFilter.end, productFilter.easingExp, productFilter.start,
                productFilter.end, null, false
            )
        }
        return null
    }

    @JvmStatic
    fun getFiltersData(productListingResponseData: ProductListingResponseData): PLFiltersData {
        // A response without filters gives an empty list. The state is always READY.
        return PLFiltersData(getFilters(productListingResponseData)?: ArrayList(), PLFiltersData.PLFState.READY,
            null, productListingResponseData.totalFilteredProducts)
    }

    fun getFilters(productListingResponseData: ProductListingResponseData): List<PLFilter>? {
        var filters: ArrayList<PLFilter>? = null
        // A null filter map gives null; a present map gives a list, possibly empty. Entries follow
        // the map's iteration order, and any entry that builds to null is skipped.
        productListingResponseData.filters?.let { filtersWs ->
            filters = ArrayList()
            filtersWs.forEach {
                val filter = buildFilter(it.value, it.key)
                if (filter != null) {
                    filters?.add(filter)
                }
            }
        }
        return filters
    }

    /**
     * trackingSlotPosition is the zero-based position in the response, and the returned list cannot be
     * modified.
     */
    fun getProductsData(productListingResponseData: ProductListingResponseData): List<ProductListingItem> {
        val products = ArrayList<ProductListingItem>()
        // A null product list gives an empty result.
        productListingResponseData.products?.forEachIndexed { index, it ->
            products.add(ProductListingItem(product = it, trackingSlotPosition = index))
        }
        return products.toImmutableList()
    }
}
