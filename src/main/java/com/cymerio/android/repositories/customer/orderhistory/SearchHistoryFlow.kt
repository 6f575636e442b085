/*
 * Searches order history remotely and wraps the converted result in a resource state, emitting at
 * most one state per collection and no loading state.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.arch.FdApiResource
import com.cymerio.android.repositories.customer.models.CustomerDataConverter
import com.cymerio.android.repositories.customer.models.orders.OrderHistorySearchData
import com.cymerio.android.utils.extensions.BLANK
import com.cymerio.apicalls.FdApiResult

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun OrderHistoryRepositoryImpl.searchHistoryFlow(query: String): Flow<FdApiResource<OrderHistorySearchData>> = flow {
  // Only an exactly empty query short-circuits with an empty result and no remote call; a
  // whitespace-only query still goes to the remote source.
  if (query.isEmpty()) {
    emit(
      FdApiResource.available(
        OrderHistorySearchData(
          null,
          String.BLANK
        )
      )
    )
    return@flow
  }

  val responseResult = orderHistoryRemoteDataSource.searchOrderHistory(query)
  when (responseResult.type) {
    FdApiResult.TYPE_SUCCESS -> {
      emit(FdApiResource.available(CustomerDataConverter.getOrderSearchData(responseResult.response)))
    }
    FdApiResult.TYPE_ERROR -> emit(FdApiResource.error(responseResult.error))
    else -> Unit
  }
}
