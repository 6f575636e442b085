/*
 * Turns order status steps into rows: ListAdapter diffs each submitted list through DiffCallback,
 * and OrderStatusViewHolder binds each step.
 */
package com.cymerio.android.ui.checkout.section.order

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter

import com.cymerio.android.databinding.OrderStatusProgressItemBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData

class OrderStatusProgressListAdapter() : ListAdapter<OrderStatusProgressData, OrderStatusViewHolder>(DiffCallback()) {

    override fun onBindViewHolder(holder: OrderStatusViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderStatusViewHolder {
        // Inflated without the parent; the RecyclerView attaches each row itself.
        return OrderStatusViewHolder(OrderStatusProgressItemBinding.inflate(LayoutInflater.from(parent.context)))
    }
}
