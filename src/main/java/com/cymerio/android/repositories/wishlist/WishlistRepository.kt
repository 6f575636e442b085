/*
 * Contract for adding a product to the wishlist, with the outcome delivered as a flow of API
 * resources rather than a single result.
 */
package com.cymerio.android.repositories.wishlist

import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.models.FavAddResponseData
import kotlinx.coroutines.flow.Flow

interface WishlistRepository {
    suspend fun addProductToWishlist(
        timestamp: Long,
        productId: Long,
        tagId: Long
    ): Flow<FdApiResource<FavAddResponseData>>
}
