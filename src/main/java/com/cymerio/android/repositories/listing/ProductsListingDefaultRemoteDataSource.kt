/*
 * Fetches product listings and child sizes from the server through FdApi. Each method asks FdApi
 * for a future for its kind of listing, wraps that future in ApiSyncRequestHelper and returns its
 * getSyncResult, so callers get an FdApiResult rather than the future. Filters, sort, page and the
 * banners flag go through unchanged, and the class keeps no state of its own.
 */
package com.cymerio.android.repositories.listing

import android.text.TextUtils

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ChildrenSizeResponse
import com.cymerio.apicalls.models.ProductListingResponseData
import com.cymerio.apicalls.volley.FdApi

class ProductsListingDefaultRemoteDataSource(

) : ProductsListingRemoteDataSource {

    override suspend fun loadVrsProducts(
        productId: Long,
        tagId: Long,
        classification: String,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData> {
        // Only the recommendation listing sends a product id, a tag id and a classification along
        // with the shared arguments.
        val future = FdApi.listRecommendationProductsAsFuture(
            productId,
            tagId,
            classification,
            filtersArg,
            sort,
            page,
            fhBannersEnabled
        )
        return ApiSyncRequestHelper(future).getSyncResult()
    }

    override suspend fun loadGplProducts(
        gplUrl: String,
        tagId: Long,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData> {
        val future =
            FdApi.listGplProductsAsFuture(gplUrl, filtersArg, sort, page, fhBannersEnabled)
        return ApiSyncRequestHelper(future).getSyncResult()
    }

    override suspend fun loadMseProducts(
        mseSlug: String,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData> {
        val future =
            FdApi.listMseProductsAsFuture(mseSlug, filtersArg, sort, page, fhBannersEnabled)
        return ApiSyncRequestHelper(future).getSyncResult()
    }

    override suspend fun loadSearchProducts(
        urlEncodedSearchQuery: String,
        locale: String,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData> {
        // Only a non-empty query sends a search analytics event. The request is made either way,
        // so an empty query still reaches FdApi.
        if (!TextUtils.isEmpty(urlEncodedSearchQuery)) {
            FdAppAnalytics.sendSearchEvent(urlEncodedSearchQuery)
        }
        val future = FdApi.listSearchProductsAsFuture(
            urlEncodedSearchQuery,
            locale,
            filtersArg,
            sort,
            page,
            fhBannersEnabled
        )
        return ApiSyncRequestHelper(future).getSyncResult()
    }

    /**
     * Child sizes come back as an array of ChildrenSizeResponse, one call per product id, with no
     * filters or paging.
     */
    override suspend fun loadProductChildSizes(productId: Long): FdApiResult<Array<ChildrenSizeResponse>> {
        val future = FdApi.getChildrenSizes(productId)
        return ApiSyncRequestHelper(future).getSyncResult()
    }
}
