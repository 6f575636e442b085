/*
 * Keeps order history, cancellation reasons and order details in memory only, so all of it is lost
 * with the instance. History and reasons are single nullable fields that update calls replace and
 * delete calls null out, while details sit in a small LRU cache keyed by order id. Updating
 * history adds the new page's orders to the cached ones instead of replacing them.
 */
package com.cymerio.android.repositories.customer.orderhistory

import android.util.LruCache
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryListData
import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsData
import com.cymerio.apicalls.models.CancelReasonsResponseData

class OrderHistoryLocalDataSourceImpl : OrderHistoryLocalDataSource {

    private var historyData: OrdersHistoryListData? = null

    private var cancelReasons: CancelReasonsResponseData? = null

    /**
     * Holds at most three order details; adding a fourth evicts the least recently used entry,
     * after which getOrderDetails returns null for that order.
     */
    private val orderDetailsCache = LruCache<Long, OrderDetailsData>(3)

    override suspend fun clearAll() {
        // History, cancellation reasons and the order details cache are all reset here.
        deleteOrderHistoryData()
        deleteOrderCancellationReasons()
        orderDetailsCache.evictAll()
    }

    override suspend fun deleteOrderCancellationReasons() {
        cancelReasons = null
    }

    override suspend fun deleteOrderHistoryData() {
        historyData = null
    }

    override suspend fun getOrderCancellationReasons(): CancelReasonsResponseData? {
        return cancelReasons
    }

    override suspend fun getOrderDetails(orderId: Long): OrderDetailsData? {
        return orderDetailsCache.get(orderId)
    }

    override suspend fun getOrderHistoryData(): OrdersHistoryListData? {
        return historyData
    }

    override suspend fun updateOrderCancellationReasons(data: CancelReasonsResponseData) {
        cancelReasons = data
    }

    override suspend fun updateOrderDetails(item: OrderDetailsData) {
        // Keyed by the item's orderId, so a second update for the same order replaces the earlier
        // details.
        orderDetailsCache.put(item.orderId, item)
    }

    override suspend fun updateOrderHistoryData(orderHistoryData: OrdersHistoryListData) {

        // merge the cached orders with the new ones, keeping the first item for each order id
        val newOrderHistoryItems = LinkedHashSet<OrdersHistoryItemData>()
        // Cached orders go in first, so they win any orderId clash. Example: cached [A] plus new
        // page [A', B], where A' shares A's id, gives [A, B].
        historyData?.orders?.let { newOrderHistoryItems.addAll(it) }
        orderHistoryData.orders?.let { newOrderHistoryItems.addAll(it) }

        val filteredOrderHistoryItems = HashSet<Long>()
        val distinctNewOrderHistoryItems = mutableListOf<OrdersHistoryItemData>()
        newOrderHistoryItems.forEach {
            val itemWasAdded = filteredOrderHistoryItems.add(it.orderId)
            if (itemWasAdded) distinctNewOrderHistoryItems.add(it)
        }

        // Pagination always comes from the newest page, while orders keep accumulating across
        // calls until deleteOrderHistoryData or clearAll resets them.
        historyData = OrdersHistoryListData(distinctNewOrderHistoryItems, orderHistoryData.pagination)
    }

    companion object
}
