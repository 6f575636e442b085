/*
 * Exposes two streams to a shop-in-shop home screen: the home elements for a given id, and the
 * result of adding a product to the wishlist. Each public method starts a coroutine that collects
 * a repository Flow. Every emitted resource is written into a private mutable view of the matching
 * public LiveData.
 */
package com.cymerio.android.ui.shopinshop

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.HomeRepositoryModule
import com.cymerio.android.repositories.home.HomeRepository
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.wishlist.WishlistRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.FavAddResponseData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hadilq.liveevent.LiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

@HiltViewModel
class ShopInShopHomeViewModel @Inject constructor(
    private val dataManager: DataManager,
    @HomeRepositoryModule.HomeRepositoryDefault private val homeRepository: HomeRepository,
    private val wishlistRepository: WishlistRepository,
) : BaseViewModel() {

    val homeElements: LiveData<FdApiResource<HomeCachedElementsData>> = MutableLiveData()
    /**
     * The public LiveData is read-only, and this cast back to its mutable type lets only this
     * class set values.
     */
    private val homeElementsSource = homeElements as MutableLiveData

    /**
     * LiveEvent hands each wishlist result to observers once, so a re-subscribing observer does
     * not replay an earlier add.
     */
    val addToWishlist: LiveData<FdApiResource<FavAddResponseData>> = LiveEvent()

    private val addToWishlistSource = addToWishlist as LiveEvent

    fun addProductToWishlist(productId: Long, variantId: Long) {

        viewModelScope.launch {
            // The stored last-favourite timestamp is read first, then passed to the repository
            // along with both ids.
            val lastFavTimeStamp = dataManager.getLastFavTimeStamp()
            wishlistRepository.addProductToWishlist(lastFavTimeStamp, variantId, productId)
                .onEach {
                    addToWishlistSource.value = it
                }
                .launchIn(viewModelScope)
        }
    }


    fun loadShopInShopHomeElements(sitId: Long, forceRefresh: Boolean) {
        // This remote config flag picks the scope that collects the flow. When true, collection is
        // tied to this ViewModel and stops when it is cleared. When false, collection runs in the
        // repository's own scope.
        val isFlowYetToComplete = FirebaseRemoteConfig.getInstance()
            .getBoolean("view_model_scope_for_home_flow_enabled")

        val scope = if (isFlowYetToComplete) viewModelScope else homeRepository.repoScope
        // Each call starts another collector, and values arrive later through onEach.
        viewModelScope.launch {
            homeRepository.getShopInShopHomeElements(sitId, forceRefresh)
                .onEach {
                    homeElementsSource.value = it
                }
                .launchIn(scope)
        }
    }
}
