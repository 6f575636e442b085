/*
 * Declares the repository that listing screens use for filters, listing elements, child sizes and
 * saved filter profiles. Filter state is addressed by a cache key and read through StateFlows.
 * Profile state is read through getProfileFilterData and changed by the profile methods. Some
 * notices come in two forms: a non-suspend one returning a CompletableFuture, which can be called
 * without a coroutine, and a suspend one with a 2 suffix.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.listing.data.args.ProductsListingArgs
import com.cymerio.android.repositories.listing.data.elements.ListingElement
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.DeleteProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterBannerItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildrenSizesData

import java.util.ArrayList
import java.util.concurrent.CompletableFuture

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface ProductsListingRepository {

    /**
     * Results are grouped by a Long key. ProfileFiltersCoroutine fills a map of the same shape
     * keyed by category id.
     */
    suspend fun getAllAvailableFilters(): Map<Long, List<PLFilter>>

    fun getFiltersData(cacheKey: String): StateFlow<PLFiltersData>

    fun onNewFilterDataFromServer(listingCacheKey: String, filtersData: PLFiltersData): CompletableFuture<Unit>

    suspend fun onNewFilterDataFromServer2(listingCacheKey: String, filtersData: PLFiltersData)

    fun onFiltersSyncStarted(listingCacheKey: String): CompletableFuture<Unit>

    suspend fun onFiltersSyncStarted2(listingCacheKey: String)

    suspend fun toggleFilterSelection(listingCacheKey: String, filterSubItem: PLFilterSubItem)

    fun getFiltersArgs(cacheKey: String): String

    fun getTotalSelectedFiltersCount(cacheKey: String): Int

    suspend fun clearFilter(listingCacheKey: String, filterKey: String)

    suspend fun clearFilters(listingCacheKey: String)

    fun isFiltersSelectionChanged(cacheKey: String): Boolean

    /**
     * Takes one isSelected value for the whole list of sub-items, unlike toggleFilterSelection,
     * which takes a single sub-item and no value.
     */
    suspend fun setFilterSelection(
        listingCacheKey: String,
        filterSubItems: List<PLFilterSubItem>,
        isSelected: Boolean
    )

    fun getCurrentProfileChange(): Flow<Pair<Long?, Long>>

    suspend fun getProfileFilterBannerItems(): List<ProfileFilterBannerItem>?
    suspend fun applyFilters()

    suspend fun updateSliderFilter(listingCacheKey: String, filterKey: String, start: Long, end: Long)

    /**
     * Returns a Flow of FdApiResource wrapping the elements, so collectors see each resource state
     * the implementation emits rather than one value.
     */
    suspend fun getListingElements(plArgs: ProductsListingArgs): Flow<FdApiResource<ArrayList<ListingElement>>>

    /**
     * This reads the held sizes as a StateFlow, while loadProductChildrenSizes below returns a
     * Flow of FdApiResource for a load.
     */
    fun getProductChildrenSizes(productId: Long): StateFlow<ProductChildrenSizesData>

    suspend fun loadProductChildrenSizes(productId: Long): Flow<FdApiResource<ProductChildrenSizesData>>

    suspend fun loadProfileFilterData()
    fun getProfileFilterData(): StateFlow<ProfileFilterData>

    suspend fun setProfileFilterBannerItems(filters: List<ProfileFilterBannerItem>?)

    /**
     * simpleFilters defaults to null, so a profile can be created from a name and a ptl alone.
     */
    suspend fun createProfile(
        profileName: String,
        ptl: Long,
        simpleFilters: List<ProfileFilterBannerItem>? = null
    ): CreateOrUpdateProfileFilterResult

    suspend fun updateProfile(profileFilterElement: ProfileFilterElement): CreateOrUpdateProfileFilterResult

    suspend fun deleteProfile(profileId: Long): DeleteProfileFilterResult

    suspend fun cancelProfileFilterSelection(profileId: Long, filterKey: String)

    /**
     * itemCode is nullable and tempSelected is passed in explicitly, unlike toggleFilterSelection
     * for listings.
     */
    suspend fun toggleProfileFilterSelection(
        profileId: Long,
        filterKey: String,
        itemCode: String?,
        tempSelected: Boolean
    )

    suspend fun clearProfileFilterSelection(
        profileId: Long,
        filterKey: String
    )

    suspend fun setCurrentProfile(profile: ProfileFilterElement)

    suspend fun getPtlElements(): List<PtlElement>

    suspend fun getCurrentTag(): Long?
}
