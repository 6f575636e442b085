/*
 * Adds a product to the wishlist without user interaction by loading its child sizes, taking the
 * first one, stamping it with the caller's tracking data and sending it to the wishlist
 * repository. Each stage's outcome becomes a FavSilentData emitted on one cold flow. Java callers
 * get the same flow as LiveData.
 */
package com.cymerio.android.ui.fav

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.ProductsListingRepositoryModule
import com.cymerio.android.repositories.listing.ProductsListingRepository
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildTrackingData
import com.cymerio.android.repositories.wishlist.WishlistRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.extensions.handleResource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@HiltViewModel
class ProductChildrenSizeAddToFavViewModel @Inject constructor(
        @ProductsListingRepositoryModule.ProductsListingRepositoryDefault private val productsListingRepository: ProductsListingRepository,
        private val wishlistRepository: WishlistRepository
) : BaseViewModel() {

    /**
     * The returned flow is cold, so nothing loads until it is collected, and each collection
     * repeats both requests.
     */
    fun addSimpleProductToFav(
            productId: Long,
            trackingData: ProductChildTrackingData
    ): Flow<FavSilentData> = flow {
        productsListingRepository.loadProductChildrenSizes(productId).collect { childrenSizeResource ->
            childrenSizeResource.handleResource(
                    onLoading = { isRefreshing, _ ->
                        if (!isRefreshing) {
                            // Only the first, non-refreshing loading state emits here, and it
                            // emits the generic message with no size; refreshing loads emit
                            // nothing.
                            emit(FavSilentData(null, null, DataManager.getInstance().getLocalization(R.string.GENERIC_ERROR_MSG)))

                        }
                    },
                    onSuccess = { list, refresh, _ ->
                        val size = list.list?.firstOrNull()
                        if (size == null) {
                            // A null or empty size list ends the attempt with the generic message,
                            // and the wishlist is never called.
                            emit(FavSilentData(null, null, DataManager.getInstance().getLocalization(R.string.GENERIC_ERROR_MSG)))
                        } else {
                            // The emitted item is this copy, so a successful result carries the
                            // caller's tracking data.
                            val item = size.copy(trackingData = trackingData)
                            // Collecting inside the outer collect means the sizes flow waits until
                            // this wishlist flow completes.
                            wishlistRepository.addProductToWishlist(DataManager.getInstance().lastFavTimeStamp, item.childProductId, item.tagId).collect { wishlistRes ->
                                wishlistRes.handleResource(
                                        onLoading = { isRefreshing, _ ->
                                            if (!isRefreshing) {
                                                // Behaves like the outer loading branch: only a
                                                // non-refreshing load emits the generic message.
                                                emit(FavSilentData(null, null, DataManager.getInstance().getLocalization(R.string.GENERIC_ERROR_MSG)))
                                            }
                                        },
                                        onSuccess = { data, refresh, isLive ->
                                            emit(FavSilentData(item, null, data.message))
                                        },
                                        onError = { apiError, isLive ->
                                            emit(FavSilentData(null, apiError.code, apiError.message))
                                        }
                                )
                            }

                        }
                    },
                    onError = { apiError, isLive ->
                        emit(FavSilentData(null, apiError.code, apiError.message))
                    }
            )
        }
    }

    /**
     * asLiveData starts collecting only while the LiveData has an active observer.
     */
    fun addSimpleProductToFavFromJava(parentProductId: Long, trackingData: ProductChildTrackingData): LiveData<FavSilentData> = addSimpleProductToFav(parentProductId, trackingData).asLiveData()

    fun isConfigurable(productType: String?) : Boolean {
        // Exact, case-sensitive match, so null or any other spelling gives false.
        return "configurable" == productType
    }

    /**
     * childSize is set only after the wishlist add succeeds, and errorCode only comes from an API
     * error.
     */
    data class FavSilentData(val childSize: ProductChildSizeItem?, val errorCode : String? = null, val message: String)
}
