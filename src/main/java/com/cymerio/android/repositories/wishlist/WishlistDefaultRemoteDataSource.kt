/*
 * Adds a product to the wishlist over the network by handing the request from FdApi.addToWishlist
 * to ApiSyncRequestHelper and returning its getSyncResult value unchanged.
 */
package com.cymerio.android.repositories.wishlist

import com.cymerio.android.apiresults.ApiSyncRequestHelper
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavAddResponseData
import com.cymerio.apicalls.volley.FdApi

class WishlistDefaultRemoteDataSource : WishlistRemoteDataSource {
    override suspend fun addProductToWishlist(
        timestamp: Long,
        productId: Long,
        tagId: Long
    ): FdApiResult<FavAddResponseData> {
        return ApiSyncRequestHelper(
            FdApi.addToWishlist(timestamp, productId, tagId)
        ).getSyncResult()
    }
}
