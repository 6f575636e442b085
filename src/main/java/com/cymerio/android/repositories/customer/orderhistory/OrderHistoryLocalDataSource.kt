/*
 * Declares suspending operations that keep order history, order cancellation reasons and per-order
 * details locally; every getter returns a nullable value, so callers must handle the case where
 * nothing is held.
 */
package com.cymerio.android.repositories.customer.orderhistory

import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.apicalls.models.CancelReasonsResponseData

interface OrderHistoryLocalDataSource {

    suspend fun clearAll()

    suspend fun deleteOrderCancellationReasons()

    suspend fun deleteOrderHistoryData()

    suspend fun getOrderCancellationReasons(): CancelReasonsResponseData?

    suspend fun getOrderDetails(orderId: Long): OrderDetailsData?

    suspend fun getOrderHistoryData(): OrdersHistoryListData?

    suspend fun updateOrderCancellationReasons(data: CancelReasonsResponseData)

    /**
     * Details are stored per order and read back by the Long id passed to getOrderDetails.
     */
    suspend fun updateOrderDetails(item: OrderDetailsData)

    suspend fun updateOrderHistoryData(orderHistoryData: OrdersHistoryListData)
}
