/*
 * Turns one remote wishlist add into a flow for callers: it emits loading first, then either the
 * response or the error, with the remote call run on the IO dispatcher.
 */
package com.cymerio.android.repositories.wishlist

import com.cymerio.android.arch.DefaultDispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.FavAddResponseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class WishlistDefaultRepository(
    private val dispatchers: DefaultDispatcherProvider,
    private val wishlistRemoteDataSource: WishlistRemoteDataSource
) : WishlistRepository {

    override suspend fun addProductToWishlist(
        timestamp: Long,
        productId: Long,
        tagId: Long
    ): Flow<FdApiResource<FavAddResponseData>> = flow {
        emit(FdApiResource.loading())
        // Only the remote call runs inside withContext, and the emits stay outside it, because a
        // flow builder may not emit from a context other than the collector's.
        val fdApiResult = withContext(dispatchers.io()) {
            wishlistRemoteDataSource.addProductToWishlist(timestamp, productId, tagId)
        }
        // Result type 1 carries a response, anything else an error
        if (fdApiResult.type == FdApiResult.TYPE_SUCCESS) {
            emit(FdApiResource.available(fdApiResult.response))
        } else {
            emit(FdApiResource.error(fdApiResult.getError()))
        }
    }
}
