/*
 * Implements the order-history repository by pairing a local cache with a remote source. Each
 * public method returns a cold flow, run on the IO dispatcher through flowOn, that emits loading
 * or cached data and then one final available or error state mapped from the remote result type.
 * Order history and search hand their flow bodies to extension functions in this package, and
 * those call the internal helpers here, so the helpers cannot be private.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.arch.DispatcherProvider
import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.customer.models.CustomerDataConverter
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.android.ui.customer.orderhistory.details.OrderDetailsDataConverter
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

class OrderHistoryRepositoryImpl(
  private val dispatchers: DispatcherProvider,
  private val orderHistoryLocalDataSource: OrderHistoryLocalDataSource,
  internal val orderHistoryRemoteDataSource: OrderHistoryRemoteDataSource
) : OrderHistoryRepository {

  // region PRIVATE

  internal suspend fun getLocalOrderHistory(): OrdersHistoryListData? = withContext(dispatchers.io()) {
    // Returns null when nothing is cached; otherwise rebuilds the orders list by calling copy() on
    // each entry, so callers receive a new list rather than the one the local source returned.
    orderHistoryLocalDataSource.getOrderHistoryData()
      ?.let { ordersHistoryListData ->
        ordersHistoryListData.copy(
          orders = ordersHistoryListData.orders?.map { order -> order.copy() }
        )
      }
  }

  /**
   * Runs one remote page request and writes the outcome to storage, returning the result's error
   * field in every branch; orderHistoryFetchFlow treats a non-null value as failure.
   */
  internal suspend fun fetchAndStoreOrderHistory(
    pageToLoad: Int,
    forceRefresh: Boolean
  ): FdApiError? = withContext(dispatchers.io()) {
    val apiResult = orderHistoryRemoteDataSource.getOrderHistory(pageToLoad)

    // result type 1 carries a response, type 2 an error
    when (apiResult.type) {
      FdApiResult.TYPE_SUCCESS -> {
        val ordersData = CustomerDataConverter.getOrdersData(apiResult.response)
        // With forceRefresh the stored history is deleted before this page is written, so earlier
        // pages do not survive a forced reload.
        if (forceRefresh) {
          orderHistoryLocalDataSource.deleteOrderHistoryData()
        }
        orderHistoryLocalDataSource.updateOrderHistoryData(ordersData)
        apiResult.error
      }
      FdApiResult.TYPE_ERROR -> {
        // A failed first page clears the cache, so the next page-1 load starts with loading
        // instead of stale data; a failed later page, e.g. page 3, leaves stored pages untouched.
        if (pageToLoad == 1) {
          orderHistoryLocalDataSource.deleteOrderHistoryData()
        }
        apiResult.error
      }
      else -> apiResult.error
    }
  }

  // endregion

  // region PUBLIC

  override fun getOrderHistory(
    pageToLoad: Int,
    forceRefresh: Boolean
  ): Flow<FdApiResource<OrdersHistoryListData>> = orderHistoryFetchFlow(
    pageToLoad,
    forceRefresh
  ).flowOn(dispatchers.io())

  /**
   * Clears only the local source; no remote call is made.
   */
  override suspend fun clearAll() {
    orderHistoryLocalDataSource.clearAll()
  }

  /**
   * Emits cached details as updating, or loading if none, then fetches remotely; on success the
   * converted details replace the cached copy and are emitted as available. Result types other
   * than success or error emit nothing more, so collectors may see only the first state.
   */
  override fun getOrderDetailsById(orderId: Long): Flow<FdApiResource<OrderDetailsData>> = flow {
    // see if details exist
    orderHistoryLocalDataSource.getOrderDetails(orderId)?.let { orderDetails ->
      emit(FdApiResource.updating(orderDetails))
    } ?: run {
      emit(FdApiResource.loading())
    }

    val remoteResponse = orderHistoryRemoteDataSource.getOrderDetailsById(orderId)
    when (remoteResponse.type) {
      FdApiResult.TYPE_SUCCESS -> {
        // convert responseData to presentationData
        val orderDetailsData = OrderDetailsDataConverter.getOrderDetailsData(remoteResponse.response)

        // update local source
        orderHistoryLocalDataSource.updateOrderDetails(orderDetailsData)

        // propagate to upper layers
        emit(FdApiResource.available(orderDetailsData))
      }
      FdApiResult.TYPE_ERROR -> {
        emit(FdApiResource.error(remoteResponse.error))
      }
      else -> Unit
    }
  }.flowOn(dispatchers.io())

  /**
   * Unlike the id lookup, never reads the cache first, so the first emission is always loading; a
   * successful result is still written to the local details store.
   */
  override fun getOrderDetailsByContentUrl(contentUrl: String): Flow<FdApiResource<OrderDetailsData>> = flow {
    emit(FdApiResource.loading())

    val remoteResponse = orderHistoryRemoteDataSource.getOrderDetailsByContentUrl(contentUrl)
    when (remoteResponse.type) {
      FdApiResult.TYPE_SUCCESS -> {
        // convert responseData to presentationData
        val orderDetailsData = OrderDetailsDataConverter.getOrderDetailsData(remoteResponse.response)

        // update local source
        orderHistoryLocalDataSource.updateOrderDetails(orderDetailsData)

        // propagate to upper layers
        emit(FdApiResource.available(orderDetailsData))
      }
      FdApiResult.TYPE_ERROR -> {
        emit(FdApiResource.error(remoteResponse.error))
      }
      else -> Unit
    }
  }.flowOn(dispatchers.io())

  /**
   * Emits loading, then the raw response on success or the error; nothing is cached for
   * cancellations.
   */
  override fun cancelOrder(
    orderId: Long,
    cancelReason: String?
  ): Flow<FdApiResource<CancelOrderResponseData>> = flow {
    emit(FdApiResource.loading())
    val cancelOrderResult = orderHistoryRemoteDataSource.cancelOrder(orderId, cancelReason)
    when (cancelOrderResult.type) {
      FdApiResult.TYPE_SUCCESS -> emit(FdApiResource.available(cancelOrderResult.response))
      FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(cancelOrderResult.error))
      else -> Unit
    }
  }.flowOn(dispatchers.io())

  /**
   * Same sequence as cancelOrder, with the sub-order id also passed to the remote call.
   */
  override fun cancelSubOrder(
    orderId: Long,
    subOrderId: Long,
    cancelReason: String?
  ): Flow<FdApiResource<CancelOrderResponseData>> = flow {
    emit(FdApiResource.loading())
    val cancelOrderResult = orderHistoryRemoteDataSource.cancelSubOrder(orderId, subOrderId, cancelReason)
    when (cancelOrderResult.type) {
      FdApiResult.TYPE_SUCCESS -> emit(FdApiResource.available(cancelOrderResult.response))
      FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(cancelOrderResult.error))
      else -> Unit
    }
  }.flowOn(dispatchers.io())

  override fun getOrderCancellationReasons(
    orderId: Long?,
    subOrderId: Long?
  ): Flow<FdApiResource<CancelReasonsResponseData>> = flow {
    // A cached reasons list is emitted as available and ends the flow, skipping the remote call;
    // the local lookup takes no ids, so stored reasons are reused whatever orderId and subOrderId
    // are passed.
    orderHistoryLocalDataSource.getOrderCancellationReasons()
      ?.let { orderCancellationReasonsData ->
        emit(FdApiResource.available(orderCancellationReasonsData))
        return@flow
      }
    emit(FdApiResource.loading())

    val reasonsDataResult = orderHistoryRemoteDataSource.getOrderCancellationReasons(orderId, subOrderId)
    when (reasonsDataResult.type) {
      FdApiResult.TYPE_SUCCESS -> {
        val reasonsData = reasonsDataResult.response!!
        // Caching here is what lets later calls take the early-return branch above.
        orderHistoryLocalDataSource.updateOrderCancellationReasons(reasonsData)
        emit(FdApiResource.available(reasonsData))
      }
      FdApiResult.TYPE_ERROR -> {
        emit(FdApiResource.error(reasonsDataResult.error))
      }
      else -> Unit
    }
  }.flowOn(dispatchers.io())

  /**
   * flowOn moves the search flow's upstream work to the IO dispatcher; the collector's context is
   * unchanged.
   */
  override fun searchOrderHistory(query: String): Flow<FdApiResource<OrderHistorySearchData>> = searchHistoryFlow(query).flowOn(dispatchers.io())

  /**
   * Emits loading, then the remote response or error; other result types leave loading as the last
   * state.
   */
  override fun sendRating(sendVendorRatingRequestData: SendVendorRatingRequestData): Flow<FdApiResource<SendVendorRatingResponseData>> = flow {
    emit(FdApiResource.loading<SendVendorRatingResponseData>())
    val sendRateResult = orderHistoryRemoteDataSource.sendRating(sendVendorRatingRequestData)
    when (sendRateResult.type) {
      FdApiResult.TYPE_SUCCESS -> emit(FdApiResource.available(sendRateResult.response))
      FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(sendRateResult.error))
      else -> Unit
    }
  }.flowOn(dispatchers.io())

  // endregion
}
