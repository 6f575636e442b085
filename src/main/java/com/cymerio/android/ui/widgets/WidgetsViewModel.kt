/*
 * Loads product recommendation widgets and adds products to the wishlist, each through a
 * repository `Flow` collected in `viewModelScope`. Every load method builds a request object,
 * usually derives a tag string from its inputs, and writes each emitted `FdApiResource` into its
 * own private `MutableLiveData`, which is exposed read-only. The two FH loaders share `_fhWidget`,
 * and the two order-similarity loaders share `_orderSimilarityWidget`, so whichever emits last is
 * what observers see. Nothing here keeps or cancels the `Job` from `launchIn`, so every call adds
 * a collector that lives until the scope is cleared. Wishlist results go to a single `LiveEvent`.
 */
package com.cymerio.android.ui.widgets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.content.DataManager
import com.cymerio.android.di.WidgetsRepositoryModule
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.repositories.widgets.WidgetsRepository
import com.cymerio.android.repositories.wishlist.WishlistRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.android.utils.SettingsUtils
import com.cymerio.apicalls.models.CustomWidgetRequestData
import com.cymerio.apicalls.models.FavAddResponseData
import com.cymerio.apicalls.models.FhCrossSaleRequestData
import com.cymerio.apicalls.models.FhProductsRequestData
import com.cymerio.apicalls.models.FhUpSaleRequestData
import com.cymerio.apicalls.models.GrsMostWantedRequestData
import com.cymerio.apicalls.models.GrsOrderSimilarityRequestData
import com.cymerio.apicalls.models.Product
import com.cymerio.apicalls.models.Scenario
import com.cymerio.apicalls.models.VrsProductsRequestData
import com.cymerio.apicalls.models.WidgetForScenarioRequestData
import com.hadilq.liveevent.LiveEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Hilt injects the data manager, the wishlist repository and the widgets repository bound under
 * the `WidgetsRepositoryDefault` qualifier.
 */
@HiltViewModel
class WidgetsViewModel @Inject constructor(
    private val dataManager: DataManager,
    @WidgetsRepositoryModule.WidgetsRepositoryDefault private val widgetsRepository: WidgetsRepository,
    private val wishlistRepository: WishlistRepository
) : BaseViewModel() {

    /**
     * Both `addProductToWishlist` overloads write here. `LiveEvent` hands each value to observers
     * once, so a result is not replayed after a configuration change.
     */
    val addToWishlistEvent = LiveEvent<FdApiResource<FavAddResponseData>>()

    /**
     * Takes the tag id from the `Product` itself. Otherwise it matches the overload that takes
     * `productTagId` directly.
     */
    fun addProductToWishlist(productItem: Product, productId: Long) {
        viewModelScope.launch {
            // Read when the coroutine starts, so the repository gets the latest favourite
            // timestamp held by `dataManager` at that moment.
            val lastFavTimeStamp = dataManager.lastFavTimeStamp
            val productTagId = productItem.productTagId
            // `launchIn` starts a second coroutine in the same scope; the outer `launch` only sets
            // it up. `viewModelScope` runs on the main dispatcher, so assigning `value` is allowed
            // here.
            wishlistRepository.addProductToWishlist(lastFavTimeStamp, productId, productTagId).onEach {
                addToWishlistEvent.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Each widget follows the same pattern: a public `LiveData` getter over a private
     * `MutableLiveData` that only this class assigns.
     */
    val crossSaleWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _crossSaleWidget
    private val _crossSaleWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val customWidget1: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _customWidget1
    private val _customWidget1 = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val customWidget2: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _customWidget2
    private val _customWidget2 = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val fhWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _fhWidget
    private val _fhWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val mostWantedWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _mostWantedWidget
    private val _mostWantedWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val orderSimilarityWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _orderSimilarityWidget
    private val _orderSimilarityWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val rvpWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _rvpWidget
    private val _rvpWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val upSaleWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _upSaleWidget
    private val _upSaleWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val vrsWidget: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _vrsWidget
    private val _vrsWidget = MutableLiveData<FdApiResource<ProductsWidgetData>>()
    val widgetsForScenario: LiveData<FdApiResource<ProductsWidgetData>>
        get() = _widgetsForScenario
    private val _widgetsForScenario = MutableLiveData<FdApiResource<ProductsWidgetData>>()

    fun loadCrossSaleWidget(productId: Long, tagId: Long) {
        viewModelScope.launch {
            val data = FhCrossSaleRequestData(productId, tagId)
            // The tag joins both ids with a dash, so productId 12 and tagId 3 give "12-3".
            val itemTag = "$productId-$tagId"
            widgetsRepository.loadFhCrossSale(data, forceSync = false, tag = itemTag).onEach {
                _crossSaleWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadCustomWidget1(cartTimestamp: Long) {
        viewModelScope.launch {
            // The scenario constant is the only difference between the two custom widget loaders.
            // No tag is passed for either.
            val data = CustomWidgetRequestData(scenario = Scenario.CUSTOM_WIDGET_1, cartTimestamp = cartTimestamp)
            widgetsRepository.loadCustomWidget(data, forceSync = false).onEach {
                _customWidget1.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadCustomWidget2(cartTimestamp: Long) {
        viewModelScope.launch {
            val data = CustomWidgetRequestData(scenario = Scenario.CUSTOM_WIDGET_2, cartTimestamp = cartTimestamp)
            widgetsRepository.loadCustomWidget(data, forceSync = false).onEach {
                _customWidget2.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadFhWidgetForProduct(parentProductId: Long, productTagId: Long) {
        viewModelScope.launch {
            val data = FhProductsRequestData().apply {
                // Read from settings on every call, so a changed setting affects the next load.
                numberOfProducts = SettingsUtils.getNumberOfProductsInFhWidget()
                this.parentProductId = parentProductId
            }
            // Only the parent id forms the tag. Parent 5 with tag ids 1 and 2 both gives "5", so
            // `productTagId` does not set the tag apart.
            val itemTag = data.parentProductId.toString()
            widgetsRepository.loadFhProducts(data, productTagId, forceSync = false, tag = itemTag).onEach {
                _fhWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadFhWidgetInCart(cartTimestamp: Long) {
        viewModelScope.launch {
            val data = FhProductsRequestData().apply {
                this.cartTimestamp = cartTimestamp
                numberOfProducts = SettingsUtils.getNumberOfProductsInFhWidget()
            }
            val itemTag = cartTimestamp.toString()
            // The cart variant passes null for the product tag id and tags by cart timestamp. It
            // writes to the same `_fhWidget` as the product variant.
            widgetsRepository.loadFhProducts(data, null, forceSync = false, tag = itemTag).onEach {
                _fhWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadMostWantedWidget(classificationId: Long, subClassificationId: Long? = null, secondarySubClassificationId: Long? = null) {
        viewModelScope.launch {
            val data = GrsMostWantedRequestData(classificationId, subClassificationId, secondarySubClassificationId)
            // Sub-classification ids are left out of the tag. Calls with (7, 2) and (7, 3) both
            // give "7".
            val itemTag = classificationId.toString()
            widgetsRepository.loadGrsMostWanted(data, forceSync = false, tag = itemTag).onEach {
                _mostWantedWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadOrderSimilarityWidgetForProduct(productId: Long, productTagId: Long) {
        viewModelScope.launch {
            // The product variant fills the first two fields and leaves the cart timestamp null.
            // The cart variant below does the reverse.
            val data = GrsOrderSimilarityRequestData(productId, productTagId, null)
            // Tags by `productTagId` rather than `productId`, unlike the cross-sale and up-sale
            // loaders.
            val itemTag = productTagId.toString()
            widgetsRepository.loadGrsOrderSimilarity(data, forceSync = false, tag = itemTag).onEach {
                _orderSimilarityWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadOrderSimilarityWidgetInCart(cartTimestamp: Long) {
        viewModelScope.launch {
            val data = GrsOrderSimilarityRequestData(null, null, cartTimestamp)
            val itemTag = cartTimestamp.toString()
            widgetsRepository.loadGrsOrderSimilarity(data, forceSync = false, tag = itemTag).onEach {
                _orderSimilarityWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Recently viewed products need no request data, so null is the only argument.
     */
    fun loadRvpWidget() {
        viewModelScope.launch {
            // The only loader with no itemTag and no forceSync argument.
            widgetsRepository.loadRvp(null).onEach {
                _rvpWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadUpSaleWidget(productId: Long, tagId: Long) {
        viewModelScope.launch {
            val data = FhUpSaleRequestData(productId, tagId)
            // Uses the same "productId-tagId" format as cross-sale. The two go to different
            // repository methods and feed separate LiveData.
            val itemTag = "$productId-$tagId"
            widgetsRepository.loadFhUpSale(data, forceSync = false, tag = itemTag).onEach {
                _upSaleWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

    fun loadVrsWidget(vrsProductsRequestData: VrsProductsRequestData) {
        // This tag puts `tagId` first: tagId 3 and parent 12 give "3-12", the reverse of the
        // cross-sale order. It then delegates to the overload that takes an explicit tag.
        val itemTag = "${vrsProductsRequestData.tagId}-${vrsProductsRequestData.parentProductId}"
        loadVrsWidget(vrsProductsRequestData, itemTag)
    }

    fun loadWidgetsForScenario(scenario: String) {
        viewModelScope.launch {
            val data = WidgetForScenarioRequestData(scenario)
            // The scenario string is both the request payload and the tag.
            val itemTag: String = scenario
            widgetsRepository.loadWidgetsForScenario(data, forceSync = false, tag = itemTag).onEach {
                _widgetsForScenario.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Overload for callers that hold only the ids. Same timestamp read and same event target as
     * the `Product` overload.
     */
    fun addProductToWishlist(productTagId: Long, productId: Long) {
        viewModelScope.launch {
            val lastFavTimeStamp = dataManager.lastFavTimeStamp
            wishlistRepository.addProductToWishlist(lastFavTimeStamp, productId, productTagId).onEach {
                addToWishlistEvent.value = it
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Does the actual VRS load. Callers may pass any tag string; the single-argument overload
     * derives one for them.
     */
    fun loadVrsWidget(vrsProductsRequestData: VrsProductsRequestData, itemTag: String) {
        viewModelScope.launch {
            widgetsRepository.loadVrs(vrsProductsRequestData, forceSync = false, tag = itemTag).onEach {
                _vrsWidget.value = it
            }.launchIn(viewModelScope)
        }
    }

}
