/*
 * Holds one tag's home elements and the result of adding a product to the wishlist.
 * loadHomeElements collects the repository's flow, writes the inbox unread count into the enabled
 * header elements and publishes each resource to homeElements. Both remove methods wait for the
 * repository and then load the tag again. addProductToWishlist forwards each repository result to
 * addToWishlist.
 */
package com.cymerio.android.ui.home.section

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.HomeRepositoryModule
import com.cymerio.android.di.InboxMessageModule
import com.cymerio.android.repositories.home.HomeRepository
import com.cymerio.android.repositories.home.data.HomeCachedElementsData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeHeaderElement
import com.cymerio.android.repositories.inbox.InboxMessageRepository
import com.cymerio.android.repositories.wishlist.WishlistRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.models.FavAddResponseData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hadilq.liveevent.LiveEvent

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Home elements of one tag, with the inbox badge count put into the header element, and adding
 * products to the wishlist from the home widgets.
 */
@HiltViewModel
class HomeSectionViewModel @Inject constructor(
    private val dataManager: DataManager,
    @HomeRepositoryModule.HomeRepositoryDefault private val homeRepository: HomeRepository,
    @InboxMessageModule.InboxMessageRepositoryDefault private val inboxMessageRepository: InboxMessageRepository,
    private val wishlistRepository: WishlistRepository,
) : BaseViewModel() {

    /**
     * Observers only read it; the class writes it through homeElementsSource.
     */
    val homeElements: LiveData<FdApiResource<HomeCachedElementsData>> = MutableLiveData()
    private val homeElementsSource = homeElements as MutableLiveData

    /**
     * Being a LiveEvent, each wishlist result reaches the observers present when it is set and is
     * not replayed to one that attaches later.
     */
    val addToWishlist: LiveData<FdApiResource<FavAddResponseData>> = LiveEvent()

    private val addToWishlistSource = addToWishlist as LiveEvent

    fun loadHomeElements(tagId: Long, forceLoad: Boolean) {
        val isFlowYetToComplete = FirebaseRemoteConfig.getInstance()
            .getBoolean("view_model_scope_for_home_flow_enabled")

        // With the remote config flag true, collection ends with this view model; otherwise it
        // runs in the repository's scope and can outlive the screen. The launch below only starts
        // it, as launchIn returns at once.
        val scope = if (isFlowYetToComplete) viewModelScope else homeRepository.repoScope
        viewModelScope.launch {
            homeRepository.getHomeElements(tagId, forceLoad)
                .map { resource ->
                    resource.data?.homeElements?.filterIsInstance<HomeHeaderElement>()
                        ?.filter { it.isInboxMessagesEnabled }
                        ?.forEach { it.notificationBadgeCount = inboxMessageRepository.getInboxUnreadMessagesCount() }
                    resource
                }
                .onEach {
                    homeElementsSource.value = it
                }
                .launchIn(scope)
        }
    }

    /**
     * The stored elements are read again afterwards, so the removed one leaves the screen.
     */
    fun removeHomeElement(tagId: Long, homeElement: HomeElement) {
        viewModelScope.launch {
            homeRepository.removeHomeElement(tagId, homeElement)
            // This runs only after the removal has returned, so the reload cannot read the element
            // back.
            loadHomeElements(tagId, false)
        }
    }

    fun removeHomeElementFromAllTags(tagId: Long, homeElement: HomeElement) {
        viewModelScope.launch {
            homeRepository.removeHomeElementFromAllTags(homeElement)
            // The element goes from every tag, but only the given tag is loaded again.
            loadHomeElements(tagId, false)
        }
    }

    fun addProductToWishlist(tagId: Long, productChildId: Long) {
        viewModelScope.launch {
            // The stored timestamp of the last favourite goes with the product and tag.
            val lastFavTimeStamp = dataManager.getLastFavTimeStamp()
            wishlistRepository.addProductToWishlist(lastFavTimeStamp, productChildId, tagId)
                .onEach {
                    addToWishlistSource.value = it
                }
                .launchIn(viewModelScope)
        }
    }
}
