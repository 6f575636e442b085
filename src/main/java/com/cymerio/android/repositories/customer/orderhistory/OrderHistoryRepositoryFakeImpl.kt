/*
 * Implements OrderHistoryRepository as cold flows that emit FdApiResource states and run upstream
 * on the io dispatcher. Order history and order-by-id details first emit what the local source
 * holds (updating) or a bare loading, then call the remote source, write successes back locally
 * and emit the final state. Cancelling, rating and search go straight to the remote source;
 * cancellation reasons are served from the local cache when present and fetched only otherwise.
 * The two private helpers exist for getOrderHistory: refreshOrderHistory writes the remote page
 * locally and loadLocalOrderHistory reads it back.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.customer.models.CustomerDataConverter
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.ui.customer.orderhistory.details.OrderDetailsDataConverter
import com.cymerio.android.utils.extensions.BLANK
import com.cymerio.apicalls.FdApiError
import com.cymerio.apicalls.FdApiResult
import com.cymerio.apicalls.models.CancelOrderResponseData
import com.cymerio.apicalls.models.CancelReasonsResponseData
import com.cymerio.apicalls.models.SendVendorRatingRequestData
import com.cymerio.apicalls.models.SendVendorRatingResponseData
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class OrderHistoryRepositoryFakeImpl(private val dispatchers: DispatcherProvider,
                                     private val orderHistoryLocalDataSource: OrderHistoryLocalDataSource,
                                     private val orderHistoryRemoteDataSource: OrderHistoryRemoteDataSource) : OrderHistoryRepository {

    // Result types: 1 = success (response available), 2 = error
    override fun getOrderHistory(page: Int, forceRefresh: Boolean): Flow<FdApiResource<OrdersHistoryListData>>
            = flow {
        // Only page 1 shows cached data or loading before the request; for later pages nothing is
        // emitted until the refresh finishes.
        if (page == 1) {
            loadLocalOrderHistory()
                ?.let { emit(FdApiResource.updating(it)) }
                ?: emit(FdApiResource.loading())
        }

        // Whatever error refreshOrderHistory returns, when non-null, is emitted and ends the flow,
        // so the store is not re-read. Example: page 1 fails with cached data present, giving
        // updating(cached), then the cache is deleted, then error.
        refreshOrderHistory(page, forceRefresh)
            ?.let {
                emit(FdApiResource.error(it))
                return@flow
            }

        // Reads the store again instead of using the converted response, so the emitted list is
        // whatever the local source holds after the update; an empty store yields unavailable.
        loadLocalOrderHistory()
            ?.let { emit(FdApiResource.available(it)) }
            ?: emit(FdApiResource.unavailable())
    }.flowOn(dispatchers.io())


    override fun getOrderDetailsById(orderId: Long): Flow<FdApiResource<OrderDetailsData>>
            = flow {
        orderHistoryLocalDataSource.getOrderDetails(orderId)
            ?.let { emit(FdApiResource.updating(it)) }
            ?: emit(FdApiResource.loading())

        val orderDetailResponse = orderHistoryRemoteDataSource.getOrderDetailsById(orderId)
        // A result type other than success or error emits nothing more, leaving collectors on the
        // updating or loading state.
        when (orderDetailResponse.type) {
            FdApiResult.TYPE_SUCCESS -> orderDetailResponse.response.let {
                val orderDetails = OrderDetailsDataConverter.getOrderDetailsData(it)
                // Stored before emitting, so a later call for the same id can show these details
                // as its cached updating value.
                orderHistoryLocalDataSource.updateOrderDetails(orderDetails)
                emit(FdApiResource.available(orderDetails))
            }

            FdApiResult.TYPE_ERROR -> orderDetailResponse.error.let {
                emit(FdApiResource.error(it))
            }

            else -> {}
        }
    }.flowOn(dispatchers.io())


    override fun getOrderDetailsByContentUrl(contentUrl: String)
            : Flow<FdApiResource<OrderDetailsData>>
            = flow {
        // No cache read on this path, so it always starts with loading, though the result is still
        // stored as order details.
        emit(FdApiResource.loading())

        val orderDetailResponse = orderHistoryRemoteDataSource.getOrderDetailsByContentUrl(contentUrl)

        when (orderDetailResponse.type) {
            FdApiResult.TYPE_SUCCESS -> orderDetailResponse.response.let {
                val orderDetails = OrderDetailsDataConverter.getOrderDetailsData(it)
                orderHistoryLocalDataSource.updateOrderDetails(orderDetails)
                emit(FdApiResource.available(orderDetails))
            }

            FdApiResult.TYPE_ERROR -> orderDetailResponse.error.let {
                emit(FdApiResource.error(it))
            }

            else -> {}
        }
    }.flowOn(dispatchers.io())

    override fun cancelOrder(orderId: Long, cancelReason: String?)
            : Flow<FdApiResource<CancelOrderResponseData>>
            = flow {
        emit(FdApiResource.loading())

        val cancelOrderResponse = orderHistoryRemoteDataSource.cancelOrder(orderId, cancelReason)

        // Only the remote call is made; cached order history and details are left as they were and
        // are not updated by the cancel result.
        when (cancelOrderResponse.type) {
            FdApiResult.TYPE_SUCCESS -> this.emit(FdApiResource.available(cancelOrderResponse.response))
            FdApiResult.TYPE_ERROR -> this.emit(FdApiResource.error(cancelOrderResponse.error))
            else -> {}
        }
    }.flowOn(dispatchers.io())

    override fun cancelSubOrder(orderId: Long, subOrderId: Long, cancelReason: String?)
            : Flow<FdApiResource<CancelOrderResponseData>>
            = flow {
        emit(FdApiResource.loading())

        // Same loading, remote call, then available-or-error sequence as cancelOrder, with the
        // sub-order id added.
        val cancelOrderResponse = orderHistoryRemoteDataSource.cancelSubOrder(orderId, subOrderId, cancelReason)

        when (cancelOrderResponse.type) {
            FdApiResult.TYPE_SUCCESS -> this.emit(FdApiResource.available(cancelOrderResponse.response))
            FdApiResult.TYPE_ERROR -> this.emit(FdApiResource.error(cancelOrderResponse.error))
            else -> {}
        }
    }.flowOn(dispatchers.io())

    override fun getOrderCancellationReasons(orderId: Long?, subOrderId: Long?)
            : Flow<FdApiResource<CancelReasonsResponseData>>
            = flow {
        // The cache read takes no ids, so once any reasons are stored they are returned for every
        // order and sub-order without a network call.
        val cancelReasons = orderHistoryLocalDataSource.getOrderCancellationReasons()

        if (cancelReasons != null) {
            this.emit(FdApiResource.available(cancelReasons))
            return@flow
        }

        // Loading is emitted only on a cache miss; a cache hit emits available alone.
        this.emit(FdApiResource.loading())

        val cancelReasonsResponse = orderHistoryRemoteDataSource.getOrderCancellationReasons(orderId, subOrderId)

        when (cancelReasonsResponse.type) {
            FdApiResult.TYPE_SUCCESS -> {
                // The non-null assertion throws if a success result carries a null response.
                cancelReasonsResponse.response!!.let {
                    orderHistoryLocalDataSource.updateOrderCancellationReasons(it)
                    this.emit(FdApiResource.available(it))
                }
            }

            FdApiResult.TYPE_ERROR -> this.emit(FdApiResource.error(cancelReasonsResponse.error))

            else -> {
            }
        }
    }.flowOn(dispatchers.io())

    override fun sendRating(sendVendorRatingRequestData: SendVendorRatingRequestData)
            : Flow<FdApiResource<SendVendorRatingResponseData>>
            = flow {
        this.emit(FdApiResource.loading())

        // No local source is touched; the rating result is only passed through.
        val sendResponse = orderHistoryRemoteDataSource.sendRating(sendVendorRatingRequestData)

        when (sendResponse.type) {
            FdApiResult.TYPE_SUCCESS -> this.emit(FdApiResource.available(sendResponse.response))
            FdApiResult.TYPE_ERROR -> this.emit(FdApiResource.error(sendResponse.error))
            else -> {
            }
        }
    }.flowOn(dispatchers.io())


    override fun searchOrderHistory(query: String)
            : Flow<FdApiResource<OrderHistorySearchData>>
            = flow {
        // An empty query returns an empty result without calling the remote source; a query of
        // only spaces is not empty and is sent. Neither path emits loading.
        if (query.isEmpty()) {
            this.emit(FdApiResource.available(OrderHistorySearchData(null, String.BLANK)))
            return@flow
        }

        val searchResponse = orderHistoryRemoteDataSource.searchOrderHistory(query)

        when (searchResponse.type) {
            FdApiResult.TYPE_SUCCESS -> this.emit(FdApiResource.available(CustomerDataConverter.getOrderSearchData(searchResponse.response)))
            FdApiResult.TYPE_ERROR -> this.emit(FdApiResource.error(searchResponse.error))
            else -> {
            }
        }
    }.flowOn(dispatchers.io())


    override suspend fun clearAll() {
        // Delegates entirely to the local source; the remote source is not called.
        orderHistoryLocalDataSource.clearAll()
    }

    /** OrdersList */
    private suspend fun loadLocalOrderHistory(): OrdersHistoryListData? {
        // Runs on the io dispatcher whether called from inside a flow or elsewhere.
        return withContext(dispatchers.io()) {
            orderHistoryLocalDataSource.getOrderHistoryData()?.let { model ->
                val copyOrders: List<OrdersHistoryItemData>? = model.orders?.map { it.copy() }
                model.copy(copyOrders)
            }
        }
    }

    /**
     * Returns the result's error field in every branch, including success, so getOrderHistory
     * treats a success with no error as null.
     */
    private suspend fun refreshOrderHistory(page: Int, forceRefresh: Boolean): FdApiError? {
        return withContext(dispatchers.io()) {
            val ordersHistoryResponseData = orderHistoryRemoteDataSource.getOrderHistory(page)

            when (ordersHistoryResponseData.type) {
                FdApiResult.TYPE_SUCCESS -> {
                    val ordersListData = CustomerDataConverter.getOrdersData(ordersHistoryResponseData.response)

                    // With forceRefresh the stored history is deleted first, so the store ends up
                    // holding only this page; otherwise the page is handed to
                    // updateOrderHistoryData over the existing data.
                    if (forceRefresh) // clear db
                        orderHistoryLocalDataSource.deleteOrderHistoryData()

                    orderHistoryLocalDataSource.updateOrderHistoryData(ordersListData)

                    ordersHistoryResponseData.error
                }

                FdApiResult.TYPE_ERROR -> {
                    // Only a page-1 failure clears stored history; a failed later page keeps what
                    // earlier pages stored.
                    if (page == 1)  // clear local data
                        orderHistoryLocalDataSource.deleteOrderHistoryData()

                    ordersHistoryResponseData.error
                }

                else -> ordersHistoryResponseData.error
            }
        }
    }


}
