package com.cymerio.android.ui.customer.orderhistory

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal gap between the product thumbnails of an order row; none before the first.
 */
class OrderProductsItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && position > 0) {
            outRect.left = spacing
        } else {
            super.getItemOffsets(outRect, view, parent, state)
        }
    }
}
