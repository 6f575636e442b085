/*
 * Builds the home screen's widget list for a tag or a shop-in-shop and caches it locally,
 * streaming progress as a Flow of resources. Each collection re-reads remote config flags, decides
 * from a time-to-live and a timestamp check whether to refetch, and emits cached data as
 * available, updating, loading, unavailable or error. A refetch first loads the widget layout and
 * stores it under a per-source cache key. Each stored element is then refreshed by its own remote
 * call and updated or deleted in place. The flow re-reads the cache after these steps rather than
 * keeping results in memory.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.home.HomeConfigHelper
import com.cymerio.android.pn.PnUtils
import com.cymerio.android.repositories.home.data.HomeBrandsElement
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeCategoriesElement
import com.cymerio.android.repositories.home.data.HomeContentBannerElement
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.repositories.home.data.tags.TagItem
import com.cymerio.android.repositories.home.data.util.HomeDataConverter
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.HomeWidgetsResponseData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.internal.LinkedTreeMap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Default HomeRepository; the local data source is the single place results are stored, and every
 * emission is read back from it by cache key.
 */
@Suppress("PropertyName")
class HomeDefaultRepository(
        private val dispatchers: DispatcherProvider,
        internal val homeLocalDataSource: HomeLocalDataSource,
        internal val homeRemoteDataSource: HomeRemoteDataSource,
        internal val homeDataConverter: HomeDataConverter,
        private val dataManager: DataManager
) : HomeRepository {

    /**
     * Exposes a scope on the main dispatcher backed by a SupervisorJob, so one failed child
     * coroutine does not cancel the others.
     */
    override val repoScope: CoroutineScope
        get() = repoScopeInternal

    /**
     * Config-driven flags are read once at construction and again by reloadRemoteConfig at the
     * start of every observeHomeElements, so a collection sees the values current when it starts.
     */
    private var emitAfterEachWarFetch = FirebaseRemoteConfig.getInstance().getBoolean("home_widgets_emit_after_each_war_fetch_enabled")
    private var inboxMessagesEnabled = FirebaseRemoteConfig.getInstance().getBoolean("inbox_messages_enabled")
    internal var localBrowsingHistoryProductsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("local_browsing_history_products_enabled")
    /**
     * Config stores seconds; multiplied to milliseconds for comparison with
     * System.currentTimeMillis, e.g. 600 becomes 600000.
     */
    private var localTtlMillis = FirebaseRemoteConfig.getInstance().getLong("home_widgets_local_ttl_seconds") * 1000
    private var rvpForcesFetchWidgets = FirebaseRemoteConfig.getInstance().getBoolean("rvp_forces_fetch_widgets_enabled")
    private var homeFeedbackWidgetEnabled = HomeConfigHelper.isHomeFeedbackWidgetEnabled()

    private val repoJob = SupervisorJob()
    private val repoScopeInternal = CoroutineScope(repoJob + Dispatchers.Main)

    /**
     * Tag id wins over shop id: tagId 12 with shopInShopId 3 gives "home_12", only shop 3 gives
     * "shop_3", and both null gives "default". Fetching, reading and deleting must all use this
     * key to touch the same cache entry.
     */
    private fun buildCacheKey(tagId: Long?, shopInShopId: Long?): String = when {
        tagId != null -> "home_$tagId"
        shopInShopId != null -> "shop_$shopInShopId"
        else -> "default"
    }

    /**
     * Cold flow: nothing runs until collected, and each collector repeats the whole sequence,
     * including the remote calls.
     */
    private fun observeHomeElements(
            tagId: Long?,
            shopInShopId: Long?,
            forceSync: Boolean
    ) = flow {
        val cacheKey = buildCacheKey(tagId, shopInShopId)
        reloadRemoteConfig()
        var localHomeElements = fetchLocalHomeElements(cacheKey)

        // Without forceSync and inside the freshness window, only the cache is emitted and no
        // network call is made.
        if (!forceSync && !shouldRefetch(cacheKey)) {
            if (localHomeElements.homeElements.isNotEmpty()) {
                emit(FdApiResource.available(localHomeElements))
            } else {
                emit(FdApiResource.unavailable())
            }
        } else {
            // Cached content is shown as updating while the refetch runs, so the screen is not
            // blanked; with an empty cache it shows loading instead.
            if (localHomeElements.homeElements.isNotEmpty()) {
                emit(FdApiResource.updating(localHomeElements))
            } else {
                emit(FdApiResource.loading())
            }

            // A non-null error ends the flow with an error emission; on a TYPE_ERROR result
            // fetchAndStoreWidgets has already deleted the cached elements for this key.
            val error = fetchAndStoreWidgets(tagId, shopInShopId)

            if (error != null) {
                emit(FdApiResource.error(error))
            } else {
                // Reads back what fetchAndStoreWidgets stored, since the converted elements are
                // not returned directly.
                localHomeElements = fetchLocalHomeElements(cacheKey)
                if (localHomeElements.homeElements.isEmpty()) {
                    emit(FdApiResource.unavailable())
                } else {
                    emit(FdApiResource.updating(localHomeElements))

                    // Iterates over a copy taken once, so updates and deletions made by the
                    // refresh calls do not change which elements the loop visits. Element types
                    // not matched by the when are left as stored.
                    for (homeElement in ArrayList(localHomeElements.homeElements)) {
                        when (homeElement) {
                            is HomeTextSliderElement -> refreshTextSliderElement(cacheKey, homeElement)
                            is HomeMainCampaignElement -> refreshMainCampaignElement(cacheKey, homeElement)
                            is HomeProductsElement -> refreshProductsElement(cacheKey, homeElement)
                            is HomeFlashSaleElement -> refreshFlashSaleElement(cacheKey, homeElement)
                            is HomeCategoriesElement -> refreshCategoriesElement(cacheKey, homeElement)
                            is HomeBrandsElement -> refreshBrandsElement(cacheKey, homeElement)
                            is HomeValuePropositionElement -> refreshValuePropositionElement(cacheKey, homeElement)
                            is HomeContentBannerElement -> refreshContentBannerElement(cacheKey, homeElement)
                            is HomeGalleryElement -> refreshGalleryElement(cacheKey, homeElement)
                        }
                        // When enabled, the cache is re-read and emitted after every element
                        // refresh so widgets appear one by one; otherwise only the final state is
                        // emitted.
                        if (emitAfterEachWarFetch) {
                            localHomeElements = fetchLocalHomeElements(cacheKey)
                            if (localHomeElements.homeElements.isNotEmpty()) {
                                emit(FdApiResource.updating(localHomeElements))
                            }
                        }
                    }
                    // Signals the local source that all per-element refreshes for this key are
                    // done, before the final read.
                    homeLocalDataSource.onHomeElementsRefreshFinished(cacheKey)

                    // After refreshes some elements may have been deleted; if none remain the
                    // result is unavailable rather than an empty available list.
                    localHomeElements = fetchLocalHomeElements(cacheKey)
                    if (localHomeElements.homeElements.isNotEmpty()) {
                        emit(FdApiResource.available(localHomeElements))
                    } else {
                        emit(FdApiResource.unavailable())
                    }
                }
            }
        }
    }

    /**
     * Returns the last non-empty "/"-separated segment of a backend-provided
     * GTM listing type string, or the original string when there is none.
     */
    internal fun extractListingSegment(backendGtmListingType: String): String {
        // Example: "a/b/" splits to ["a", "b", ""] and yields "b"; "///" has no non-empty segment
        // and is returned unchanged, as is "".
        if (backendGtmListingType.isNotEmpty()) {
            backendGtmListingType.split("/")
                .lastOrNull { it.isNotEmpty() }
                ?.let { return it }
        }
        return backendGtmListingType
    }

    /**
     * Maps backend-provided listing segments to specific products listing value
     * (i.e. "MerchandiseSaleEventHP" and the like)
     */
    internal fun toHpListingType(backendGtmListingType: String): String = when {
        // Prefixes are checked in order, so "/sale" gives "MerchandiseSaleEventHP"; the MostWanted
        // check ignores case, so "mostwantedX" gives "MostWantedHP". Anything else passes through
        // unchanged.
        backendGtmListingType.startsWith("/s") -> "MerchandiseSaleEventHP"
        backendGtmListingType.startsWith("/g") -> "GlobalProductListingHP"
        backendGtmListingType.startsWith("MostWanted", ignoreCase = true) -> "MostWantedHP"
        else -> backendGtmListingType
    }

    /**
     * Maps backend-provided listing segments to display listing value
     */
    internal fun toDisplayListingType(backendGtmListingType: String): String = when {
        // Same prefix rules as toHpListingType but producing display names, e.g. "/g/list" gives
        // "GlobalProductListing".
        backendGtmListingType.startsWith("/s") -> "MerchandiseSaleEvent"
        backendGtmListingType.startsWith("/g") -> "GlobalProductListing"
        backendGtmListingType.startsWith("MostWanted", ignoreCase = true) -> "Most Wanted"
        else -> backendGtmListingType
    }

    /**
     * True only when tagId is set; shopInShopId does not affect the result, so shop-in-shop lists
     * count as non-home.
     */
    private fun hasTagId(tagId: Long?, shopInShopId: Long?) = tagId != null

    /**
     * Example: TTL 3600000 ms and last fetch 4000000 ms ago means refetch. Within the TTL, a
     * refetch happens only if the flag is on and the last fetch is older than the last RVP
     * timestamp.
     */
    private suspend fun shouldRefetch(cacheKey: String) = withContext(dispatchers.io()) {
        val lastFetchTimestamp = homeLocalDataSource.getHomeElementsRemoteFetchTimestamp(cacheKey)
        when {
            System.currentTimeMillis() - lastFetchTimestamp > localTtlMillis -> true
            !rvpForcesFetchWidgets -> false
            else -> lastFetchTimestamp < homeLocalDataSource.getLastRvpTimestamp()
        }
    }

    /**
     * Gson parses JSON objects into LinkedTreeMap, so an empty object or empty ArrayList counts as
     * empty like null; empty collections of other classes count as non-empty.
     */
    internal fun isEmptyRequestBody(body: Any?): Boolean = body == null
        || (body is LinkedTreeMap<*, *> && body.isEmpty())
        || (body is ArrayList<*> && body.isEmpty())

    /**
     * Runs on the IO dispatcher and returns the result's error, which the caller uses to decide
     * between an error emission and reading the cache.
     */
    private suspend fun fetchAndStoreWidgets(
            tagId: Long?,
            shopInShopId: Long?
    ) = withContext(dispatchers.io()) {
        val cacheKey = buildCacheKey(tagId, shopInShopId)
        val isHome = hasTagId(tagId, shopInShopId)
        // With neither id set, no request is made; a result carrying an error is built locally and
        // returned.
        val warResult = if (tagId != null) {
            homeRemoteDataSource.getHomeWidgets(tagId)
        } else if (shopInShopId != null) {
            homeRemoteDataSource.getShopInShopHomeWidgets(shopInShopId)
        } else {
            FdApiResult<HomeWidgetsResponseData>().apply {
                error = FdApiError("")
            }
        }
        // Result types other than success and error leave the cache untouched.
        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val data = warResult.response
                // A successful response without widgets clears this key's cache, so the caller's
                // re-read finds nothing and emits unavailable if no error is returned.
                if (data.widgets != null) {
                    val isHomeFeedbackWidgetDismissed = PrefsUtils.getBooleanPreference("prefs_home_feedback_widget_dismissed")
                    // Feedback message applies only if the home box message was never shown and
                    // app push is disabled.
                    val showFeedbackMessage = (!PnUtils.wasHomeBoxMessageDisplayed()
                            && !PnUtils.isAppPushEnabled())

                    // Each optional flag is ANDed with isHome, so shop-in-shop lists never get
                    // feedback, inbox, unconfirmed or push-feedback extras.
                    val update = homeDataConverter.getHomeElements(
                            isHome,
                            homeFeedbackWidgetEnabled && !isHomeFeedbackWidgetDismissed && isHome,
                            inboxMessagesEnabled && isHome,
                            dataManager.isUnconfirmed() && isHome,
                            data,
                            showFeedbackMessage && isHome
                    )

                    // Stores the converted elements with the response name under this key; the
                    // final true argument is passed to the local source as given.
                    homeLocalDataSource.updateHomeElements(cacheKey, data.name, update, true)
                } else {
                    homeLocalDataSource.deleteHomeElements(cacheKey)
                }
            }
            FdApiResult.TYPE_ERROR -> homeLocalDataSource.deleteHomeElements(cacheKey)
        }
        warResult.error
    }

    /**
     * Every cache read goes through here so it runs on the IO dispatcher.
     */
    private suspend fun fetchLocalHomeElements(cacheKey: String) = withContext(dispatchers.io()) {
        homeLocalDataSource.getHomeElements(cacheKey)
    }

    /**
     * Each refresh method follows one pattern: fetch the widget's content, convert it, replace the
     * element via copy on success, and delete it when conversion yields null or the call fails, so
     * failed widgets disappear rather than showing stale content.
     */
    private suspend fun refreshGalleryElement(
            cacheKey: String,
            homeElement: HomeGalleryElement
    ) = withContext(dispatchers.io()) {
        // The request is built from the stored element itself.
        val warResult = homeRemoteDataSource.getHomeGalleryWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getGalleryWidgetData(warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Same update-or-delete pattern as the gallery refresh, using the brands converter.
     */
    private suspend fun refreshBrandsElement(
            cacheKey: String,
            homeElement: HomeBrandsElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeBrandsWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getBrandsWidgetData(warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Same update-or-delete pattern, using the categories converter.
     */
    private suspend fun refreshCategoriesElement(
            cacheKey: String,
            homeElement: HomeCategoriesElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeCategoriesWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getCategoriesWidgetData(warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Same update-or-delete pattern, using the content banner converter.
     */
    private suspend fun refreshContentBannerElement(
            cacheKey: String,
            homeElement: HomeContentBannerElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeContentBannerWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getContentBannerWidgetData(warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Same update-or-delete pattern, using the flash sale converter.
     */
    private suspend fun refreshFlashSaleElement(
            cacheKey: String,
            homeElement: HomeFlashSaleElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeFlashSaleWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getFlashSaleWidgetData(warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Same pattern, but the converter also receives the element's GTM listing type, which is null
     * when widgetBasicInfo is missing.
     */
    private suspend fun refreshMainCampaignElement(
            cacheKey: String,
            homeElement: HomeMainCampaignElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeMainCampaignWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getMainCampaignWidgetData(
                        warResult.response.widgets,
                        homeElement.widgetBasicInfo?.gtmListingType
                )
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Product widgets are delegated to ProductsWidgetSync, which gets this repository and the
     * cache key to do its own storage.
     */
    private suspend fun refreshProductsElement(
            cacheKey: String,
            homeElement: HomeProductsElement
    ) = withContext(dispatchers.io()) { ProductsWidgetSync(homeElement, this@HomeDefaultRepository, cacheKey).sync() }

    /**
     * Same update-or-delete pattern, with the current customer's name passed to the converter.
     */
    private suspend fun refreshTextSliderElement(
            cacheKey: String,
            homeElement: HomeTextSliderElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeTextSliderWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // requireCurrentCustomer throws IllegalStateException when there is no customer;
                // that case continues with a null name instead of failing the refresh.
                val currentCustomerName = try {
                    dataManager.requireCurrentCustomer().fullName
                } catch (e: IllegalStateException) {
                    null
                }
                val elementUpdate = homeDataConverter.getTextSliderWidgetData(currentCustomerName, warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Same update-or-delete pattern, using the value proposition converter.
     */
    private suspend fun refreshValuePropositionElement(
            cacheKey: String,
            homeElement: HomeValuePropositionElement
    ) = withContext(dispatchers.io()) {
        val warResult = homeRemoteDataSource.getHomeValuePropositionWidget(homeElement)

        when (warResult.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val elementUpdate = homeDataConverter.getValuePropositionWidgetData(warResult.response.widgets)
                if (elementUpdate != null) {
                    homeLocalDataSource.updateHomeElement(cacheKey, homeElement.copy(elementUpdate))
                } else {
                    homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
                }
            }
            FdApiResult.TYPE_ERROR -> {
                homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
            }
        }

        warResult.error
    }

    /**
     * Re-reads the same keys as the field initializers; called at the start of each
     * observeHomeElements so TTL and feature flags follow config changes.
     */
    private fun reloadRemoteConfig() {
        emitAfterEachWarFetch = FirebaseRemoteConfig.getInstance().getBoolean("home_widgets_emit_after_each_war_fetch_enabled")
        inboxMessagesEnabled = FirebaseRemoteConfig.getInstance().getBoolean("inbox_messages_enabled")
        localBrowsingHistoryProductsEnabled = FirebaseRemoteConfig.getInstance().getBoolean("local_browsing_history_products_enabled")
        localTtlMillis = FirebaseRemoteConfig.getInstance().getLong("home_widgets_local_ttl_seconds") * 1000
        rvpForcesFetchWidgets = FirebaseRemoteConfig.getInstance().getBoolean("rvp_forces_fetch_widgets_enabled")
        homeFeedbackWidgetEnabled = HomeConfigHelper.isHomeFeedbackWidgetEnabled()
    }

    /**
     * Cancels the supervisor job when the object is finalized, which cancels coroutines still
     * running in repoScope.
     */
    protected fun finalize() {
        repoJob.cancel()
    }

    override suspend fun getCurrentTagItemId() = withContext(dispatchers.io()) {
        homeLocalDataSource.getCurrentTagItemId()
    }

    /**
     * Tag lists use cache key "home_<tagId>" and receive home-only extras.
     */
    override suspend fun getHomeElements(
            tagId: Long,
            forceSync: Boolean
    ): Flow<FdApiResource<HomeCachedElementsData>> = observeHomeElements(tagId, null, forceSync)

    /**
     * Shop-in-shop lists use cache key "shop_<shopId>" and are built without home-only extras.
     */
    override suspend fun getShopInShopHomeElements(
            shopId: Long,
            forceSync: Boolean
    ): Flow<FdApiResource<HomeCachedElementsData>> = observeHomeElements(null, shopId, forceSync)

    /**
     * Emits loading, then either an error when the loader produced no tags, or the tags paired
     * with the index of the stored current tag.
     */
    override suspend fun getTags() = flow {
        emit(FdApiResource.loading())
        val tagsList = Ref.ObjectRef<List<TagItem>>()

        // TagItemsLoader fills tagsList through the Ref on the IO dispatcher; the result is read
        // only after it returns.
        withContext(dispatchers.io()) { TagItemsLoader(tagsList, this@HomeDefaultRepository).load() }

        if (tagsList.element.isEmpty()) {
            emit(FdApiResource.error(FdApiError("FD_UNKNOWN_ERROR")))
        } else {
            val tagItemId = getCurrentTagItemId()
            val selectedTagIndex = Ref.ObjectRef<Int?>()

            // Example: tag ids [5, 7, 9] with current id 7 give index 1. With no current id or no
            // match the index stays null; with duplicate ids the last match wins.
            tagsList.element.forEachIndexed { i, item ->
                tagItemId?.let {
                    if (item.id == it) {
                        selectedTagIndex.element = i
                    }
                }
            }

            emit(FdApiResource.available(Pair(tagsList.element, selectedTagIndex.element)))
        }
    }

    override suspend fun invalidateHomeElements() {
        homeLocalDataSource.invalidateHomeElements()
    }

    override suspend fun removeHomeElement(
            tagId: Long,
            homeElement: HomeElement
    ) {
        // Removes from the tag's cache entry only; shop-in-shop and default entries are not
        // touched here.
        val cacheKey = buildCacheKey(tagId, null)
        homeLocalDataSource.deleteHomeElement(cacheKey, homeElement)
    }

    /**
     * Removal across every tag is delegated to the local source as a single call.
     */
    override suspend fun removeHomeElementFromAllTags(homeElement: HomeElement) {
        homeLocalDataSource.removeHomeElementFromAllTags(homeElement)
    }

    /**
     * Stores the selected tag id on the IO dispatcher; null is passed through to the local source
     * unchanged.
     */
    override suspend fun setCurrentTagItemId(tagItemId: Long?) = withContext(dispatchers.io()) {
        homeLocalDataSource.updateCurrentTagItemId(tagItemId)
    }
}
