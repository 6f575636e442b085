/*
 * Implements the products listing repository by handing listing filter state, keyed by a cache
 * key, to a local data source, with each suspend call moved onto the IO dispatcher. Product child
 * sizes come from the local cache when present; otherwise they are fetched from the server and
 * non-empty results are cached. Create, update and delete of profile filters each call the remote
 * source and then run syncProfileFilters. That sync refreshes the per-category catalogue of
 * available filters when it is stale, downloads the saved profiles, marks their selections on
 * copies of those filters and publishes the result locally, where getProfileFilterData reads it.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.repositories.listing.data.args.ProductsListingArgs
import com.cymerio.android.repositories.listing.data.elements.ListingElement
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.filters.PLFiltersData
import com.cymerio.android.repositories.listing.data.profile.CreateOrUpdateProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.DeleteProfileFilterResult
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterBannerItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterData
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterDataConverter
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import com.cymerio.android.repositories.listing.data.util.ListingDataConverter
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildrenSizesConvertor
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildrenSizesData
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ProfileFilterCreateRequestData
import com.cymerio.apicalls.models.ProfileFilterCreateResponseData
import com.cymerio.apicalls.models.ProfileFilterRangeFilterItem
import com.cymerio.apicalls.models.ProfileFilterResponseData
import com.cymerio.apicalls.models.ProfileFilterSimpleFilterItem
import com.cymerio.apicalls.models.ProfileFilterUpdateRequestData
import com.cymerio.apicalls.models.ProfileFilterUpdateResponseData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.future.future
import kotlinx.coroutines.withContext
import java.util.concurrent.CompletableFuture

/**
 * Keeps no mutable state of its own. All filter and profile state lives in the two local data
 * sources, so each method either forwards to them or calls a remote source and writes the outcome
 * back.
 */
class ProductsListingDefaultRepository(
    private val dispatchers: DispatcherProvider,
    internal val productsListingLocalDataSource: ProductsListingLocalDataSource,
    private val productsListingRemoteDataSource: ProductsListingRemoteDataSource,
    private val profileFilterLocalDataSource: ProfileFilterLocalDataSource,
    internal val profileFilterRemoteDataSource: ProfileFilterRemoteDataSource,
    private val dataManager: DataManager,
    internal val listingConvertor: ListingDataConverter,
    private val profileFilterConvertor: ProfileFilterDataConverter,
) : ProductsListingRepository {
    override suspend fun getListingElements(
        plArgs: ProductsListingArgs
    ): Flow<FdApiResource<ArrayList<ListingElement>>> =
        TODO("Not yet implemented")

    /**
     * Reads from the shared DataManager instance, not the injected dataManager property, and the
     * id it returns may be null.
     */
    override suspend fun getCurrentTag(): Long? = DataManager.getInstance().currentCategoryId

    override suspend fun applyFilters() =
        PLFUtils.applyFilter()

    /**
     * The local filter state for the cache key is cleared before PLFUtils.clearAllFilters runs,
     * and both steps run on the IO dispatcher.
     */
    override suspend fun clearFilters(cacheKey: String): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.clearFilters(cacheKey)
            PLFUtils.clearAllFilters()
        }

    /**
     * Emits at most two values. A cache hit yields one available resource and ends the flow.
     * Otherwise loading is emitted first, followed by available or error from the remote call.
     * flowOn moves the upstream work to IO, so collectors may use any dispatcher.
     */
    override suspend fun loadProductChildrenSizes(productId: Long): Flow<FdApiResource<ProductChildrenSizesData>> =
        flow {
            // Any non-null cached list counts as a hit, even an empty one, although only non-empty
            // lists are written to the cache below.
            getCachedProductChildrenSizes(productId)?.also {
                emit(FdApiResource.available(ProductChildrenSizesData(it)))
                // Ends the flow builder so that a cached product never reaches the network
                // request.
                return@flow
            }
            emit(FdApiResource.loading())

            val apiResult = productsListingRemoteDataSource.loadProductChildSizes(productId)

            // result type 1 carries a response, type 2 an error
            when (apiResult.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val productChildrenSizesList = ProductChildrenSizesConvertor.transform(apiResult.response.toList())

                    // Empty results are not cached, so the next call for the same product fetches
                    // again. The empty list is still emitted as available.
                    if (productChildrenSizesList.isNotEmpty()) {
                        productsListingLocalDataSource.updateProductChildrenSizesData(
                            productId,
                            ProductChildrenSizesData(productChildrenSizesList)
                        )
                    }

                    emit(FdApiResource.available(ProductChildrenSizesData(productChildrenSizesList)))
                }
                FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(apiResult.error))
            }
        }.flowOn(dispatchers.io())

    /**
     * Returns the local source's value directly with no dispatcher switch;
     * getCachedProductChildrenSizes reads the current value of the same data.
     */
    override fun getProductChildrenSizes(productId: Long) = productsListingLocalDataSource.getProductChildrenSizesData(productId)

    /**
     * Mirrors clearFilters: the local source removes the single filter first, then
     * PLFUtils.clearFilter runs, and it takes neither key.
     */
    override suspend fun clearFilter(cacheKey: String, filterKey: String): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.clearFilter(cacheKey, filterKey)
            PLFUtils.clearFilter()
        }

    /**
     * Reads synchronously on the caller's thread, as do the other non-suspend getters that forward
     * to the local source.
     */
    override fun getTotalSelectedFiltersCount(cacheKey: String): Int = productsListingLocalDataSource.getTotalSelectedFiltersCount(cacheKey)

    override suspend fun updateSliderFilter(cacheKey: String, filterKey: String, min: Long, max: Long): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.updateSliderFilter(cacheKey, filterKey, min, max)
        }

    override fun getFiltersData(cacheKey: String): StateFlow<PLFiltersData> =
        productsListingLocalDataSource.getFiltersData(cacheKey)

    override suspend fun toggleFilterSelection(cacheKey: String, item: PLFilterSubItem): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.toggleFilterSelection(cacheKey, item)
        }

    override suspend fun setFilterSelection(cacheKey: String, subItems: List<PLFilterSubItem>, isSelected: Boolean): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.setFilterSelection(cacheKey, subItems, isSelected)
        }

    override fun isFiltersSelectionChanged(cacheKey: String): Boolean =
        productsListingLocalDataSource.isFiltersSelectionChanged(cacheKey)

    override fun getFiltersArgs(listingCacheKey: String): String =
        productsListingLocalDataSource.getFiltersArgs(listingCacheKey)

    /**
     * Wraps the local update in a CompletableFuture for callers that cannot suspend. The future
     * completes with Unit when the update finishes, or exceptionally if it throws.
     * onNewFilterDataFromServer2 does the same work inside the caller's coroutine.
     */
    override fun onNewFilterDataFromServer(listingCacheKey: String, pLFiltersData: PLFiltersData): CompletableFuture<Unit> = GlobalScope.future {
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.onNewFilterDataFromServer(listingCacheKey, pLFiltersData)
        }
    }

    override suspend fun onNewFilterDataFromServer2(listingCacheKey: String, pLFiltersData: PLFiltersData): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.onNewFilterDataFromServer(listingCacheKey, pLFiltersData)
        }

    /**
     * Uses the same future pattern as onNewFilterDataFromServer; onFiltersSyncStarted2 is its
     * suspend counterpart.
     */
    override fun onFiltersSyncStarted(listingCacheKey: String): CompletableFuture<Unit> = GlobalScope.future {
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.onFiltersSyncStarted(listingCacheKey)
        }
    }

    override suspend fun onFiltersSyncStarted2(listingCacheKey: String): Unit =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.onFiltersSyncStarted(listingCacheKey)
        }

    override suspend fun getPtlElements(): List<PtlElement> = profileFilterLocalDataSource.getPtlElements()

    override suspend fun getProfileFilterBannerItems(): List<ProfileFilterBannerItem>? =
        profileFilterLocalDataSource.getProfileFilterBannerItems()

    override suspend fun setProfileFilterBannerItems(filters: List<ProfileFilterBannerItem>?) {
        profileFilterLocalDataSource.setProfileFilterBannerItems(filters)
    }

    override fun getCurrentProfileChange(): Flow<Pair<Long?, Long>> = profileFilterLocalDataSource.getCurrentProfileChange()

    /**
     * Passes the withContext scope into the sync so that the per-category filter requests made
     * inside it run concurrently as children of this call.
     */
    override suspend fun loadProfileFilterData() = withContext(dispatchers.io()) {
        syncProfileFilters(this)
    }

    override fun getProfileFilterData(): StateFlow<ProfileFilterData> = profileFilterLocalDataSource.getProfileFilterData()

    override suspend fun setCurrentProfile(element: ProfileFilterElement) =
        withContext(dispatchers.io()) {
            profileFilterLocalDataSource.setCurrentProfile(element)
        }

    override suspend fun toggleProfileFilterSelection(
        profileId: Long,
        filterKey: String,
        itemCode: String?,
        isSelected: Boolean
    ) = withContext(dispatchers.io()) {
        profileFilterLocalDataSource.toggleProfileFilterSelection(profileId, filterKey, itemCode, isSelected)
    }

    override suspend fun cancelProfileFilterSelection(profileId: Long, filterKey: String) =
        withContext(dispatchers.io()) {
            profileFilterLocalDataSource.cancelProfileFilterSelection(profileId, filterKey)
        }

    override suspend fun clearProfileFilterSelection(profileId: Long, filterKey: String) =
        withContext(dispatchers.io()) {
            profileFilterLocalDataSource.clearProfileFilterSelection(profileId, filterKey)
        }

    /**
     * Sends only simple filters built from the banner items, with range filters null. On success
     * the whole profile list is re-synced before the new id is looked up, so the returned element
     * comes from the freshly published data. The element is null when the synced list has no
     * profile with that id.
     */
    override suspend fun createProfile(
        profileName: String,
        ptl: Long,
        banners: List<ProfileFilterBannerItem>?
    ): CreateOrUpdateProfileFilterResult = withContext(dispatchers.io()) {
        val apiResult = profileFilterRemoteDataSource.createProfileFilter(
            ProfileFilterCreateRequestData(
                profileName = profileName,
                ptl = ptl,
                simpleFilters = profileFilterConvertor.getSimpleFiltersFromBanner(banners),
                rangeFilters = null
            )
        )

        when (apiResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                syncProfileFilters(this)

                // The cast assumes a successful create always carries
                // ProfileFilterCreateResponseData; any other response type throws
                // ClassCastException.
                val profileId = (apiResult.response as ProfileFilterCreateResponseData).profileId
                val profileFilterElement = getProfileFilterData().value.profileFilterElementList.firstOrNull {
                    it.profileId == profileId
                }

                CreateOrUpdateProfileFilterResult(
                    profileFilterElement = profileFilterElement,
                )
            }
            FdApiResult.TYPE_ERROR -> {
                return@withContext CreateOrUpdateProfileFilterResult(
                    errorMessage = when {
                        // A server error code equal to FD_API_PROFILE_NAME_TOO_BIG_ERROR_CODE is
                        // replaced by a localized template filled with the configured maximum name
                        // length. Any other error passes the server message through unchanged.
                        apiResult.error.fdError?.errorCode == FD_API_PROFILE_NAME_TOO_BIG_ERROR_CODE -> {
                            DataManager.getInstance().getLocalization(
                                com.cymerio.android.R.string.profile_name_too_big_error_template,
                                ProfileFilterConfigHelper.getProfileNameMaxLength()
                            )
                        }
                        else -> apiResult.error.message
                    }
                )
            }
            else -> {
                // A result that is neither success nor error gets the generic localized
                // unknown-error message from the injected dataManager.
                return@withContext CreateOrUpdateProfileFilterResult(
                    errorMessage = dataManager.getLocalization(com.cymerio.android.R.string.unknown_error_happened)
                )
            }
        }
    }

    /**
     * Unlike createProfile, this sends both simple and range filters derived from element.filters.
     * Result handling, including the name-length error mapping and the post-success sync, is the
     * same as in createProfile.
     */
    override suspend fun updateProfile(element: ProfileFilterElement): CreateOrUpdateProfileFilterResult = withContext(dispatchers.io()) {
        val apiResult = profileFilterRemoteDataSource.updateProfileFilter(
            ProfileFilterUpdateRequestData(
                profileId = element.profileId,
                profileName = element.profileName,
                ptl = element.ptl,
                simpleFilters = profileFilterConvertor.getSimpleFilters(element.filters),
                rangeFilters = profileFilterConvertor.getRangeFilters(element.filters),
            )
        )

        when (apiResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                syncProfileFilters(this)

                val profileId = (apiResult.response as ProfileFilterUpdateResponseData).profileId
                val profileFilterElement = getProfileFilterData().value.profileFilterElementList.firstOrNull {
                    it.profileId == profileId
                }

                CreateOrUpdateProfileFilterResult(
                    profileFilterElement = profileFilterElement,
                )
            }
            FdApiResult.TYPE_ERROR -> {
                return@withContext CreateOrUpdateProfileFilterResult(
                    errorMessage = when {
                        apiResult.error.fdError?.errorCode == FD_API_PROFILE_NAME_TOO_BIG_ERROR_CODE -> {
                            DataManager.getInstance().getLocalization(
                                com.cymerio.android.R.string.profile_name_too_big_error_template,
                                ProfileFilterConfigHelper.getProfileNameMaxLength()
                            )
                        }
                        else -> apiResult.error.message
                    }
                )
            }
            else -> {
                return@withContext CreateOrUpdateProfileFilterResult(
                    errorMessage = dataManager.getLocalization(com.cymerio.android.R.string.unknown_error_happened)
                )
            }
        }
    }

    /**
     * Removes the local entry before calling the server. The sync runs after the result is built,
     * whatever the outcome, so the published list is rebuilt from the server every time. Error
     * messages come straight from the server, without the name-length mapping.
     */
    override suspend fun deleteProfile(profileId: Long) = withContext(dispatchers.io()) {
        profileFilterLocalDataSource.deleteProfileFilter(profileId)

        val result = profileFilterRemoteDataSource.deleteProfileFilter(profileId)

        val deleteResult = when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                DeleteProfileFilterResult(isSuccessfullyDeleted = true)
            }
            FdApiResult.TYPE_ERROR -> {
                DeleteProfileFilterResult(
                    isSuccessfullyDeleted = false,
                    errorMessage = result.error.message
                )
            }
            else -> {
                DeleteProfileFilterResult(
                    isSuccessfullyDeleted = false,
                    errorMessage = dataManager.getLocalization(com.cymerio.android.R.string.unknown_error_happened)
                )
            }
        }

        syncProfileFilters(this)

        deleteResult
    }

    override suspend fun getAllAvailableFilters() = profileFilterLocalDataSource.getAllAvailableFilters()

    /**
     * Skips the download when a non-empty cached map is within the TTL. The TTL is in seconds and
     * the age in milliseconds. Example: with a TTL of 3600 and an age of 1,000,000 ms, 1,000,000 ≤
     * 3,600,000, so the method returns early. An empty cache is fetched again regardless of its
     * age.
     */
    private suspend fun refreshAllFiltersIfStale(scope: CoroutineScope, allFiltersTtlSeconds: Long) {
        val existing = profileFilterLocalDataSource.getAllAvailableFilters()
        if (existing.isNotEmpty()) {
            val age = System.currentTimeMillis() - profileFilterLocalDataSource.getAllFiltersTimestamp()
            if (age <= allFiltersTtlSeconds * 1000) return
        }

        val allFilters = mutableMapOf<Long, List<PLFilter>>()
        var hasError = false
        // Starts one async request per category in the given scope and awaits them together. When
        // categories is null nothing is requested, hasError stays false, and an empty map is
        // stored.
        dataManager.categories?.map { category ->
            scope.async {
                val categoryApiResult = profileFilterRemoteDataSource.getProfileAvailableFilters(category.categoryOriginalName)
                when (categoryApiResult.type) {
                    FdApiResult.TYPE_SUCCESS -> {
                        // A successful response whose conversion returns null leaves that category
                        // out of the map without counting as an error.
                        val converted = listingConvertor.getFilters(categoryApiResult.response) ?: return@async
                        // Requests run concurrently on the IO dispatcher, possibly on different
                        // threads, so writes to the shared map are synchronized.
                        synchronized(allFilters) {
                            allFilters[category.categoryId] = converted
                        }
                    }
                    else -> hasError = true
                }
            }
        }?.awaitAll()

        // A single failed category discards the whole batch, leaving whatever map was cached
        // before in place.
        if (!hasError) {
            profileFilterLocalDataSource.setAllAvailableFilters(allFilters)
        }
    }

    /**
     * The catalogue is refreshed before it is read, so profiles are built against the newest
     * available filters. Both result branches publish ProfileFilterData with false as the third
     * argument.
     */
    private suspend fun syncProfileFilters(scope: CoroutineScope) {
        refreshAllFiltersIfStale(scope, ProfileFilterConfigHelper.getAllFiltersTtlSeconds())

        val allAvailableFiltersMap = profileFilterLocalDataSource.getAllAvailableFilters()

        val profileFiltersApiResult = profileFilterRemoteDataSource.getProfileFilterData()
        when (profileFiltersApiResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val profileFiltersResponse = profileFiltersApiResult.response as ProfileFilterResponseData
                val profileFilterElementList = ArrayList<ProfileFilterElement>()
                // Collects the filter keys to publish. A LinkedHashSet keeps insertion order and
                // drops duplicates when several PTLs share a filter key.
                val servesImageKeys = LinkedHashSet<String>()
                var currentProfileAdded = false

                profileFiltersResponse.profiles?.forEach { apiProfileElement ->
                    val profileId = apiProfileElement.profileId
                    val profileName = apiProfileElement.profileName
                    val ptlId = apiProfileElement.ptl

                    // Profiles missing an id, a name or a ptl are skipped and never published.
                    if (profileId != null && profileName != null && ptlId != null) {
                        val plfilterList: ArrayList<PLFilter> = ArrayList()
                        // The ptl value is the key into the available-filters map; for example,
                        // ptl 12 reads the entry for 12L. With no entry for that ptl, the profile
                        // is published with an empty filter list.
                        allAvailableFiltersMap[ptlId.toLong()]?.let { filtersForPtl ->
                            // display type 3 marks the range filters
                            plfilterList.addAll(filtersForPtl.filter { it.displayType != 3 }.let {
                                applySimpleFilters(it, apiProfileElement.simpleFilters)
                            })
                            plfilterList.addAll(filtersForPtl.filter { it.displayType == 3 }.let {
                                applyRangeFilters(it, apiProfileElement.rangeFilters)
                            })
                        }

                        // The current id is read from the local source once per profile and
                        // compared as a Long. A null id means no profile matches.
                        val currentProfileId = profileFilterLocalDataSource.getCurrentProfileId()
                        val isCurrentProfile = currentProfileId != null && profileId.toLong() == currentProfileId
                        profileFilterElementList.add(
                            ProfileFilterElement(
                                profileId = profileId.toLong(),
                                profileName = profileName,
                                isSelected = isCurrentProfile,
                                ptl = ptlId.toLong(),
                                filters = plfilterList
                            )
                        )
                        // Only the first profile that matches the current id adds image keys. It
                        // adds the keys of every available filter for its ptl, not only the
                        // selected ones.
                        if (isCurrentProfile && !currentProfileAdded) {
                            currentProfileAdded = true
                            allAvailableFiltersMap[ptlId.toLong()]?.forEach {
                                servesImageKeys.add(it.filterKey)
                            }
                        }
                    }
                }

                // no profile is marked as current: the first one becomes current
                if (!currentProfileAdded && profileFilterElementList.isNotEmpty()) {
                    val firstElement = profileFilterElementList[0]
                    profileFilterElementList[0] = firstElement.copy(isSelected = true)
                    // Calls this class's setCurrentProfile, which stores the fallback choice
                    // through the local source on IO before the list is published.
                    setCurrentProfile(profileFilterElementList[0])

                    allAvailableFiltersMap[profileFilterElementList[0].ptl]?.forEach {
                        servesImageKeys.add(it.filterKey)
                    }
                }

                // With no profiles at all, keys are gathered from every PTL element instead.
                if (profileFiltersResponse.profiles.isNullOrEmpty()) {
                    profileFilterLocalDataSource.getPtlElements().forEach {
                        allAvailableFiltersMap[it.ptlId]?.forEach {
                            servesImageKeys.add(it.filterKey)
                        }
                    }
                }

                profileFilterLocalDataSource.updateProfileFilter(
                    ProfileFilterData(
                        profileFilterElementList,
                        servesImageKeys,
                        false
                    )
                )
            }
            // On error the published profile list is empty, and keys come from all PTL elements,
            // as in the no-profile case. Any other result type leaves the published data
            // unchanged.
            FdApiResult.TYPE_ERROR -> {
                val servesImageKeys = LinkedHashSet<String>()
                profileFilterLocalDataSource.getPtlElements().forEach {
                    allAvailableFiltersMap[it.ptlId]?.forEach {
                        servesImageKeys.add(it.filterKey)
                    }
                }

                profileFilterLocalDataSource.updateProfileFilter(
                    ProfileFilterData(
                        emptyList(),
                        servesImageKeys,
                        false
                    )
                )
            }
        }
    }

    /**
     * Returns a list in the input order. A filter whose key appears in the API list is copied,
     * with matching sub-items set to selected and tempSelected and the counts raised. Counts start
     * from the existing tempSelectedCount and are written to both selectedCount and
     * tempSelectedCount. Example: filter count 1, item count 0, and two matching sub-item codes
     * give item counts of 2 and filter counts of 3.
     */
    private fun applySimpleFilters(filters: List<PLFilter>, apiFilters: List<ProfileFilterSimpleFilterItem>?): ArrayList<PLFilter> {
        val newFilters: ArrayList<PLFilter> = ArrayList(filters.size)
        filters.forEach { originalFilter ->
            // same filter received from the API
            val apiFilter = apiFilters?.find {
                it.key == originalFilter.filterKey
            }

            var filterSelectedCount = originalFilter.tempSelectedCount

            val clonedFilter = if (apiFilter != null) {
                val newItems = originalFilter.items.map { originalItem ->
                    var itemSelectedCount = originalItem.tempSelectedCount
                    val newSubItems = originalItem.subItems.map { originalSubItem ->
                        if (apiFilter.values?.contains(originalSubItem.itemCode) == true) {
                            filterSelectedCount++
                            itemSelectedCount++
                            originalSubItem.copy(selected = true, tempSelected = true)
                        } else {
                            originalSubItem
                        }
                    }
                    originalItem.copy(
                        subItems = newSubItems,
                        selectedCount = itemSelectedCount,
                        tempSelectedCount = itemSelectedCount
                    )
                }

                originalFilter.copy(
                    items = newItems,
                    selectedCount = filterSelectedCount,
                    tempSelectedCount = filterSelectedCount
                )
            } else {
                // Filters the API did not mention are added as the same instance, not a copy.
                originalFilter
            }

            newFilters.add(clonedFilter)
        }

        return newFilters
    }

    private fun applyRangeFilters(filters: List<PLFilter>, apiFilters: List<ProfileFilterRangeFilterItem>?): ArrayList<PLFilter> {
        val newFilters: ArrayList<PLFilter> = ArrayList(filters.size)
        filters.forEach { originalFilter ->
            // same filter received from the API
            val apiFilter = apiFilters?.find {
                it.key == originalFilter.filterKey
            }

            val newFilter: PLFilter = originalFilter

            newFilters.add(newFilter)
        }

        return newFilters
    }

    /**
     * Reads the current value of the local data on IO and returns its list, which may be null; a
     * null list makes loadProductChildrenSizes go to the network.
     */
    private suspend fun getCachedProductChildrenSizes(productId: Long) =
        withContext(dispatchers.io()) {
            productsListingLocalDataSource.getProductChildrenSizesData(productId).value.list
        }

    companion object {
        /**
         * Error code string from the server that createProfile and updateProfile compare against
         * to show the localized name-length message.
         */
        const val FD_API_PROFILE_NAME_TOO_BIG_ERROR_CODE = "profileNameTooBig"
    }
}
