/*
 * Builds the DiffUtil callback for OrderHistorySearchAdapter. Items match when their orderId
 * values are equal.
 */
@file:JvmName("OrderHistorySearchAdapterKt")

package com.cymerio.android.ui.customer.orderhistory

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.customer.models.orders.OrderHistoryProductItem

internal fun createProductDiffUtilCallback(): DiffUtil.ItemCallback<OrderHistoryProductItem> {
    return object : DiffUtil.ItemCallback<OrderHistoryProductItem>() {
        override fun areItemsTheSame(
            oldItem: OrderHistoryProductItem,
            newItem: OrderHistoryProductItem
        ): Boolean {
            // same id items are the same
            return oldItem.orderId == newItem.orderId
        }

        override fun areContentsTheSame(
            oldItem: OrderHistoryProductItem,
            newItem: OrderHistoryProductItem
        ): Boolean {
            // When this returns false for matched items, DiffUtil reports a change and the row is
            // rebound in place, not removed and reinserted. Equality relies on
            // OrderHistoryProductItem's equals.
            return oldItem == newItem
        }
    }
}
