/*
 * Shows the order's status steps as a horizontal strip and brings the current step into view. The
 * constructor wires the layout manager, adapter, animator and gap decoration into the
 * RecyclerView. setupData then submits each new list and scrolls once the adapter has applied it.
 */
package com.cymerio.android.ui.checkout.section.order

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.databinding.OrderStatusProgressWidgetLayoutBinding
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData
import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressType

class OrderStatusProgressWidgetLayout : FrameLayout {
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: OrderStatusProgressListAdapter
    private lateinit var binding: OrderStatusProgressWidgetLayoutBinding

    fun setupData(data: List<OrderStatusProgressData>) {
        // The scroll runs in the commit callback, so currentList already holds the new data. For
        // example, statuses COMPLETED, COMPLETED, ACTIVE, UPCOMING scroll to position 2, and
        // indexOfFirst gives -1 when no step is ACTIVE.
        adapter.submitList(data) {
            // scroll to the first active step
            layoutManager.scrollToPosition(adapter.currentList.indexOfFirst { it.status == OrderStatusProgressType.ACTIVE })
        }
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        binding = OrderStatusProgressWidgetLayoutBinding.inflate(LayoutInflater.from(context), this, true)
        adapter = OrderStatusProgressListAdapter()
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        val animator: RecyclerView.ItemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
        }
        binding.orderStatusProgressRv.run {
            // Inside run, the bare names refer to the RecyclerView's own properties, so the
            // qualified this is needed to read this widget's fields.
            layoutManager = this@OrderStatusProgressWidgetLayout.layoutManager
            itemAnimator = animator
            adapter = this@OrderStatusProgressWidgetLayout.adapter
            // getDimension returns a float that toInt truncates, so a gap of 7.6 px becomes 7.
            addItemDecoration(OrderStatusProgressItemDecoration(resources.getDimension(R.dimen.order_status_progress_item_gap).toInt()))
        }
    }

}
