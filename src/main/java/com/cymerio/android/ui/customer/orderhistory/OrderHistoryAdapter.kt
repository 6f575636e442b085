/*
 * Renders a paginated list of order-history rows that all share one view type, and routes row taps
 * and payment-retry taps to an OrdersListAdapterListener. PaginatedAdapter receives the listener,
 * two OrdersHistoryItemData instances and the diff callback. This class supplies its create, bind,
 * view-type and id hooks. Row ids come from orderId, the same key the diff callback uses to decide
 * identity.
 */
package com.cymerio.android.ui.customer.orderhistory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.OrderHistoryItemBinding
import com.cymerio.android.repositories.customer.models.orders.OrdersHistoryItemData
import com.cymerio.android.ui.base.PaginatedAdapter

class OrderHistoryAdapter(
    private val listener: OrdersListAdapterListener?
) : PaginatedAdapter<OrdersHistoryItemData>(
    listener,
    OrdersHistoryItemData(hasRetryPayment = true),
    OrdersHistoryItemData(retryPaymentLink = ""),
    createOrderDiffUtilCallback()
) {

    interface OrdersListAdapterListener : PaginatedAdapter.PaginatedAdapterListener {
        fun onOrderClick(item: OrdersHistoryItemData)
        fun onOrderPaymentRetryClick(item: OrdersHistoryItemData)
    }

    override fun setHasStableIds() {
        // With stable ids on, RecyclerView tracks rows by the value from getItemIdImpl, which is
        // orderId, so every orderId in the list must be unique.
        setHasStableIds(true)
    }

    override fun onCreateViewHolderImpl(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            // getItemViewTypeImpl only ever returns VIEW_TYPE_ORDER here, so any other type is
            // handed to throwInvalidViewType.
            VIEW_TYPE_ORDER -> createOrderViewHolder(parent)
            else -> throwInvalidViewType(viewType)
        }
    }

    override fun onBindViewHolderImpl(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        when (viewType) {
            // The safe cast skips binding, instead of crashing, when the holder is not an
            // OrderHistoryViewHolder.
            VIEW_TYPE_ORDER -> (holder as? OrderHistoryViewHolder)?.bind(getItem(position))
        }
    }

    override fun getItemViewTypeImpl(position: Int): Int {
        return VIEW_TYPE_ORDER
    }

    override fun getItemIdImpl(position: Int): Long {
        return getItem(position).orderId
    }

    private fun createOrderViewHolder(parent: ViewGroup): OrderHistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = OrderHistoryItemBinding.inflate(inflater, parent, false)
        // One such object is created per holder. It turns the holder's view-level callbacks into
        // item-level calls on the adapter listener and drops the view argument.
        val clickListener = object : OrderHistoryViewHolder.OrderClickListener {
            override fun onOrderClick(view: View, item: OrdersHistoryItemData) {
                // listener is nullable, so taps do nothing when the adapter was built without one.
                listener?.onOrderClick(item)
            }

            override fun onOrderRetryClick(view: View, item: OrdersHistoryItemData) {
                listener?.onOrderPaymentRetryClick(item)
            }
        }
        return OrderHistoryViewHolder(binding, clickListener)
    }

    companion object {
        private const val VIEW_TYPE_ORDER = 0
    }
}
