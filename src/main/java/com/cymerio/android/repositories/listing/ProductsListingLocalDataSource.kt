/*
 * Declares the local store for listing filter state and product child sizes. Filter state is kept
 * per cache key and exposed as a StateFlow, so writers such as onNewFilterDataFromServer and
 * toggleFilterSelection change what readers of getFiltersData see. Sizes are keyed by product id
 * in the same way.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.repositories.listing.data.elements.ListingElement
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildrenSizesData

import java.util.ArrayList

import kotlinx.coroutines.flow.StateFlow

interface ProductsListingLocalDataSource {
    fun getFiltersData(cacheKey: String): StateFlow<PLFiltersData>

    suspend fun onNewFilterDataFromServer(cacheKey: String, filtersData: PLFiltersData)
    suspend fun onFiltersSyncStarted(cacheKey: String)

    suspend fun setFilterSelection(
        listingCacheKey: String,
        filterSubItems: List<PLFilterSubItem>,
        isSelected: Boolean
    )

    suspend fun toggleFilterSelection(cacheKey: String, filterSubItem: PLFilterSubItem)
    fun getFiltersArgs(cacheKey: String): String
    fun getTotalSelectedFiltersCount(cacheKey: String): Int
    suspend fun clearFilter(cacheKey: String, filterKey: String)
    suspend fun clearFilters(cacheKey: String)
    fun isFiltersSelectionChanged(cacheKey: String): Boolean

    /**
     * The slider range comes as two Long bounds, start and end, for the filter named by filterKey.
     */
    suspend fun updateSliderFilter(cacheKey: String, filterKey: String, start: Long, end: Long)

    suspend fun updateProductChildrenSizesData(
        productId: Long,
        sizesData: ProductChildrenSizesData
    )

    fun getProductChildrenSizesData(productId: Long): StateFlow<ProductChildrenSizesData>

    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    suspend fun getListingElements(cacheKey: String): ArrayList<ListingElement>?
}
