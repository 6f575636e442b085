/*
 * Declares the server-side loaders for each kind of listing and for product child sizes, each
 * returning an FdApiResult. ProductsListingDefaultRemoteDataSource implements it through FdApi.
 */
package com.cymerio.android.repositories.listing

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.ChildrenSizeResponse
import com.cymerio.apicalls.models.ProductListingResponseData

interface ProductsListingRemoteDataSource {

    suspend fun loadVrsProducts(
        productId: Long,
        tagId: Long,
        classification: String,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData>

    suspend fun loadGplProducts(
        gplUrl: String,
        tagId: Long,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData>

    suspend fun loadMseProducts(
        mseSlug: String,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData>

    /**
     * The query is expected already URL-encoded. The default implementation also sends a search
     * analytics event when the query is non-empty.
     */
    suspend fun loadSearchProducts(
        urlEncodedSearchQuery: String,
        locale: String,
        filtersArg: String,
        sort: String,
        page: Int,
        fhBannersEnabled: Int
    ): FdApiResult<ProductListingResponseData>

    /**
     * Unlike the listing loaders, this takes no filters, sort or page.
     */
    suspend fun loadProductChildSizes(
        productId: Long
    ): FdApiResult<Array<ChildrenSizeResponse>>

}
