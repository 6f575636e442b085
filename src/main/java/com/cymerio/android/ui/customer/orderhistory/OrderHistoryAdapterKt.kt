/*
 * Builds the DiffUtil callback that OrderHistoryAdapter passes to PaginatedAdapter. Orders match
 * when their orderId values are equal.
 */
@file:JvmName("OrderHistoryAdapterKt")

package com.cymerio.android.ui.customer.orderhistory

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData

internal fun createOrderDiffUtilCallback(): DiffUtil.ItemCallback<OrdersHistoryItemData> {
    return object : DiffUtil.ItemCallback<OrdersHistoryItemData>() {
        override fun areItemsTheSame(
            oldItem: OrdersHistoryItemData,
            newItem: OrdersHistoryItemData
        ): Boolean {
            // same id items are the same
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: OrdersHistoryItemData,
            newItem: OrdersHistoryItemData
        ): Boolean {
            // A matched order is rebound only when equals reports a difference, so a field that
            // equals ignores never triggers a rebind.
            return oldItem == newItem
        }
    }
}
