/*
 * Builds the paged order-history flow: for page 1 it first emits cached data as updating, or
 * loading when nothing is cached, then fetches and stores the requested page and emits either the
 * error or whatever local storage now holds.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.apicalls.FdApiError

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun OrderHistoryRepositoryImpl.orderHistoryFetchFlow(
  pageToFetch: Int,
  forceRemote: Boolean
): Flow<FdApiResource<OrdersHistoryListData>> = flow {
  // For loading the first page we first need to emit the local data
  if (pageToFetch == 1) {
    val localOrderHistoryData: OrdersHistoryListData? = getLocalOrderHistory()

    localOrderHistoryData?.let {
      emit(FdApiResource.updating(it))
    } ?: run {
      emit(FdApiResource.loading())
    }
  }

  val orderHistoryRemoteFetchError: FdApiError? = fetchAndStoreOrderHistory(pageToFetch, forceRemote)

  orderHistoryRemoteFetchError?.let {
    emit(FdApiResource.error(it))
    return@flow
  }

  // Re-reads storage rather than using the response, so the emitted list reflects the store after
  // the update.
  val storedOrderHistory: OrdersHistoryListData? = getLocalOrderHistory()

  storedOrderHistory?.let {
    emit(FdApiResource.available(it))
  } ?: run {
    emit(FdApiResource.unavailable())
  }
}
