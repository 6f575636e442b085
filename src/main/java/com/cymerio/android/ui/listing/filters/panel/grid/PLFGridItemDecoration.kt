/*
 * Adds spacing around grid sub items, leaving headers with the default offsets.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R

class PLFGridItemDecoration(context: Context): RecyclerView.ItemDecoration() {
	/**
	 * Half of the corner dimension goes on each side of a gap, so two neighbours together leave
	 * the full dimension between them.
	 */
	private val horizontalOffset = context.resources.getDimensionPixelSize(R.dimen.grid_layout_item_rounded_corners) / 2
	// vertical spacing dimension
	private val verticalOffset = context.resources.getDimensionPixelSize(R.dimen.plf_grid_vertical_spacing) / 2

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val viewHolder = parent.getChildViewHolder(view)

		if(viewHolder is PLFGridItemViewHolder) {
			if(parent.layoutManager != null && parent.layoutManager is GridLayoutManager) {
				val glm = parent.layoutManager as GridLayoutManager
				val lp = view.layoutParams as GridLayoutManager.LayoutParams
				val maxSpans = glm.spanCount
				val spanIndex = lp.spanIndex
				val spanSize = lp.spanSize
				// Example with spanCount 6 and spanSize 2: index 0 gets no left inset, index 4 (6
				// - 2) gets no right inset, and index 2 gets both. A full-width item gets no side
				// insets.
				if(spanSize == maxSpans) {
					// Half the vertical spacing above and below each item adds up to the full
					// spacing between rows.
					outRect[0, verticalOffset, 0] = verticalOffset
				} else if(spanIndex == 0) {
					outRect[0, verticalOffset, horizontalOffset] = verticalOffset
				} else if(spanIndex == maxSpans - spanSize) {
					outRect[horizontalOffset, verticalOffset, 0] = verticalOffset
				} else {
					outRect[horizontalOffset, verticalOffset, horizontalOffset] = verticalOffset
				}
			} else {
				// With any other layout manager, every item gets insets on all four sides.
				outRect[horizontalOffset, verticalOffset, horizontalOffset] = verticalOffset
			}
		} else {
			super.getItemOffsets(outRect, view, parent, state)
		}
	}
}
