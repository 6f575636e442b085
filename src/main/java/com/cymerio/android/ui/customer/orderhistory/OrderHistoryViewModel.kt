/*
 * Holds order-history state for the screen and exposes it as LiveData: order pages, product search
 * results, loading flags and error flags. loadNextPage works out the next page from the pagination
 * of the data already loaded. It then collects the repository flow through ResultCollector, which
 * decides what replaces the current list. onQueryTextChange debounces typing, so a search runs
 * only after the text has stayed unchanged for 500 ms. handleOnError uses the same pagination to
 * mark an error as a first-page error or a later-page error.
 */
package com.cymerio.android.ui.customer.orderhistory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.di.OrderHistoryModule
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.orderhistory.OrderHistoryRepository
import com.cymerio.android.ui.BaseViewModel
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@HiltViewModel
class OrderHistoryViewModel @Inject constructor(
    @OrderHistoryModule.OrderHistoryRepositoryDefault private val orderHistoryRepository: OrderHistoryRepository,
) : BaseViewModel() {

    /**
     * The last text that was searched. A new search is skipped when the text equals it.
     */
    private var query: String? = null

    private var debounceJob: Job? = null

    private val ordersLiveData: MutableLiveData<FdApiResource<OrdersHistoryListData>> = MutableLiveData()
    val orders: LiveData<FdApiResource<OrdersHistoryListData>> = ordersLiveData

    private val searchProductsLiveData: MutableLiveData<FdApiResource<OrderHistorySearchData>> = MutableLiveData()
    val searchProducts: LiveData<FdApiResource<OrderHistorySearchData>> = searchProductsLiveData

    private val loadingLiveData: MutableLiveData<ShowLoading> = MutableLiveData(ShowLoading())
    val showLoading: LiveData<ShowLoading> = loadingLiveData

    private val errorLiveData: MutableLiveData<ShowError> = MutableLiveData()
    val showError: LiveData<ShowError> = errorLiveData

    /**
     * Both flags false and no error means no error UI is shown.
     */
    private fun hideError() {
        errorLiveData.value = ShowError(false, false, null)
    }

    private suspend fun runSearch(queryText: String) {
        // postValue is used because this runs inside a coroutine. The loading flag is set only for
        // non-empty text, but an empty query is still searched.
        loadingLiveData.postValue(ShowLoading(queryText.isNotEmpty()))
        orderHistoryRepository.searchOrderHistory(queryText)
            .collect { result -> searchProductsLiveData.postValue(result) }
    }

    /**
     * Collection runs in a viewModelScope coroutine, which runs on the main thread, so postResult
     * assigns value directly and each result is visible at once to the next loadNextPage call.
     */
    private inner class ResultCollector(
        private val scope: CoroutineScope,
        private val page: Int,
    ) : FlowCollector<FdApiResource<OrdersHistoryListData>> {

        override suspend fun emit(value: FdApiResource<OrdersHistoryListData>) {
            postResult(value)
        }

        // On a failed later page, the already loaded orders are kept alongside the error.
        private suspend fun postResult(resource: FdApiResource<OrdersHistoryListData>) {
            // An error on page 1 replaces the list. If no data was loaded yet, the error resource
            // is posted unchanged.
            ordersLiveData.value = if (resource.error != null) {
                if (page == 1) {
                    resource
                } else {
                    ordersLiveData.value?.data?.let { FdApiResource.hackData(resource, it) }
                        ?: run {
                            hideError()
                            resource
                        }
                }
            } else {
                hideError()
                resource
            }
        }
    }

    /**
     * Example: "shop/rate?vendor_id=42&stars=4.5&source=app" gives "shop/rate", 42, 4.5f and
     * "app". Pairs without exactly one "=" are dropped, and non-numeric values become null. Values
     * are not URL-decoded, and anything after a second "?" is ignored.
     */
    fun extractVendorRatingsData(
        contentUrl: String,
        extractedValue: (String, Long?, Float?, String?) -> Unit
    ) {
        val splitUrl = contentUrl.split("?")
        val url = splitUrl[0]
        val paramStr = if (splitUrl.size > 1) splitUrl[1] else ""
        val params = mutableMapOf<String, String>()
        for (param in paramStr.split("&")) {
            val pairArr = param.split("=")
            if (pairArr.size == 2) {
                params[pairArr[0]] = pairArr[1]
            }
        }
        val vendorId: Long? = params["vendor_id"]?.toLongOrNull()
        val stars: Float? = params["stars"]?.toFloatOrNull()
        val source: String? = params["source"]
        extractedValue(url, vendorId, stars, source)
    }

    fun handleOnError(error: FdApiError?) {
        val size = ordersLiveData.value?.data?.orders?.size
        // With no data loaded, the page defaults to 1, so the error counts as a first-page error.
        val nextPage = ordersLiveData.value?.data?.pagination?.getNextPage(size) ?: 1
        errorLiveData.value = ShowError(
            nextPage == 1,
            nextPage > 1,
            error
        )
    }

    fun loadNextPage(reload: Boolean = false): Boolean {
        val size = ordersLiveData.value?.data?.orders?.size
        val pagination = ordersLiveData.value?.data?.pagination
        // With no pagination yet, a next page is assumed to exist, and page 1 is requested.
        val hasNextPage = pagination?.hasNextPage(size) ?: true
        // Returns false and clears loading when there are no more pages. A reload always goes on
        // and starts again from page 1.
        if (!hasNextPage && !reload) {
            loadingLiveData.value = ShowLoading(false)
            return false
        }
        val nextPage = if (reload || pagination == null) 1 else pagination.getNextPage(size)

        // The first flag marks a full load (page 1) and the second marks a next-page load.
        loadingLiveData.value = ShowLoading(nextPage == 1, nextPage > 1)

        viewModelScope.launch {
            orderHistoryRepository.getOrderHistory(nextPage, reload)
                .collect(ResultCollector(this, nextPage))
        }
        return true
    }

    fun onQueryTextChange(newText: String?): Boolean {
        // Cancelling the pending job restarts the 500 ms wait. It also stops a search that is
        // still being collected.
        debounceJob?.cancel()
        debounceJob = viewModelScope.launch {
            if (newText != null) {
                delay(SEARCH_DEBOUNCE_DELAY_MS)
                if (query != newText) {
                    query = newText
                    runSearch(newText)
                }
            } else {
                // Null text clears query without searching, so the next non-null text is searched
                // even if it matches the old query.
                query = null
            }
        }
        return true
    }

    private companion object {
        const val SEARCH_DEBOUNCE_DELAY_MS = 500L
    }
}
