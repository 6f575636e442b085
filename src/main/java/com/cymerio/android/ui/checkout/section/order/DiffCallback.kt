package com.cymerio.android.ui.checkout.section.order

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData

/**
 * Diff callback for the order status steps: a step is identified by its tracking status, and its
 * row is rebound when any of its fields changes.
 */
class DiffCallback : DiffUtil.ItemCallback<OrderStatusProgressData>() {

    override fun areItemsTheSame(oldItem: OrderStatusProgressData, newItem: OrderStatusProgressData): Boolean {
        return oldItem.trackingStatus == newItem.trackingStatus
    }

    override fun areContentsTheSame(oldItem: OrderStatusProgressData, newItem: OrderStatusProgressData): Boolean {
        return oldItem == newItem
    }
}
