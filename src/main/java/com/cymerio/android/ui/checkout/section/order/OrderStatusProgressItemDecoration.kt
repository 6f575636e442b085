package com.cymerio.android.ui.checkout.section.order

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts a gap of the given pixels between the steps of the horizontal order status list; the first
 * step gets none before it.
 */
class OrderStatusProgressItemDecoration(
	private val gap: Int
) : RecyclerView.ItemDecoration() {

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val itemPosition = parent.getChildAdapterPosition(view)

		if (itemPosition != RecyclerView.NO_POSITION && itemPosition > 0) {
			outRect.left = gap
		} else {
			super.getItemOffsets(outRect, view, parent, state)
		}
	}
}
