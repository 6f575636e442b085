/*
 * Pairs a nullable list of order-history rows with required pagination data.
 */
package com.cymerio.android.repositories.customer.models.orders

data class OrdersHistoryListData(val orders: List<OrdersHistoryItemData>? = null, val pagination: OrderHistoryPagination)
