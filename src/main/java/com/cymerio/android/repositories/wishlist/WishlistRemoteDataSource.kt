/*
 * Contract for the remote call that adds a product, with a tag, to the wishlist and returns the
 * raw API result.
 */
package com.cymerio.android.repositories.wishlist

import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavAddResponseData

interface WishlistRemoteDataSource {
    suspend fun addProductToWishlist(
        timestamp: Long,
        productId: Long,
        tagId: Long
    ): FdApiResult<FavAddResponseData>
}
