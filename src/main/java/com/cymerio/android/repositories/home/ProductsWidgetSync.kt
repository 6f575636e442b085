/*
 * Refreshes one cached products widget under cacheKey, from either the local recently viewed
 * products or the remote products call. sync first runs shouldLoadBrowsingHistory, which can also
 * fill an empty request body on the element's apiCall. It then takes one of two paths, and each
 * path ends by updating the element with new widget data or deleting it from the cache.
 */
package com.cymerio.android.repositories.home

import com.cymerio.android.repositories.home.data.HomeProductsElement
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult

internal class ProductsWidgetSync(
    private val element: HomeProductsElement,
    private val repository: HomeDefaultRepository,
    private val cacheKey: String,
) {
    /**
     * The local path always returns null. The remote path returns result.error.
     */
    suspend fun sync(): FdApiError? {
        return if (shouldLoadBrowsingHistory(element)) {
            syncBrowsingHistory()
            null
        } else {
            syncRemoteProducts()
        }
    }

    // Browsing history widgets loaded remotely get their request body filled from the local history first
    private suspend fun shouldLoadBrowsingHistory(element: HomeProductsElement): Boolean {
        val widgetBasicInfo = element.widgetBasicInfo
        if (widgetBasicInfo == null || "BrowsingHistory" != widgetBasicInfo.scenario) {
            return false
        }
        // With local history products off, the remote call has to carry the history itself. An
        // empty requestBody is therefore replaced with the local one here, before
        // syncRemoteProducts sends the element.
        if (!repository.localBrowsingHistoryProductsEnabled) {
            val apiCall = widgetBasicInfo.apiCall
            if (apiCall != null && repository.isEmptyRequestBody(apiCall.requestBody)) {
                apiCall.requestBody = repository.homeLocalDataSource.getBrowsingHistoryRequestBody()
            }
        }
        return repository.localBrowsingHistoryProductsEnabled
    }

    private suspend fun syncBrowsingHistory() {
        val widgetBasicInfo = element.widgetBasicInfo
        // A missing widgetBasicInfo or gtmListingType falls back to RvpProductsList.
        val listingType = widgetBasicInfo?.gtmListingType ?: "RvpProductsList"
        val rvpItems = repository.homeLocalDataSource.getRvpList()
        val widgetData = repository.homeDataConverter.getProductsWidgetData(listingType, rvpItems, element)
        // A null conversion removes the element from this cacheKey.
        if (widgetData != null) {
            repository.homeLocalDataSource.updateHomeElement(
                cacheKey,
                element.copy(
                    widgetData = widgetData,
                    itemListType = "RVP",
                    itemListDetail = "RvpWidget",
                )
            )
        } else {
            repository.homeLocalDataSource.deleteHomeElement(cacheKey, element)
        }
    }

    private suspend fun syncRemoteProducts(): FdApiError? {
        val result = repository.homeRemoteDataSource.getHomeProductsWidget(element)
        val widgetBasicInfo = element.widgetBasicInfo
        // Only TYPE_SUCCESS and TYPE_ERROR change the cache. Any other type leaves the element as
        // it is.
        when (result.type) {
            FdApiResult.TYPE_SUCCESS -> {
                val listingType = widgetBasicInfo?.gtmListingType ?: "RvpProductsList"
                // One listing type yields three values: the type used for conversion, the
                // itemListDetail segment and the displayed itemListType.
                val hpListingType = repository.toHpListingType(listingType)
                val detail = repository.extractListingSegment(listingType)
                val itemListType = repository.toDisplayListingType(listingType)
                val widgetData = repository.homeDataConverter.getProductsWidgetData(result.response.widgets, hpListingType)
                if (widgetData != null) {
                    repository.homeLocalDataSource.updateHomeElement(
                        cacheKey,
                        element.copy(
                            widgetData = widgetData,
                            itemListType = itemListType,
                            itemListDetail = detail,
                        )
                    )
                } else {
                    repository.homeLocalDataSource.deleteHomeElement(cacheKey, element)
                }
            }
            FdApiResult.TYPE_ERROR -> repository.homeLocalDataSource.deleteHomeElement(cacheKey, element)
        }
        return result.error
    }
}
