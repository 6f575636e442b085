/*
 * Spaces the items of a vertical list and draws a divider drawable across the bottom edge of each
 * attached child. getItemOffsets reserves the space, and onDraw paints dividers under the item
 * views. By default the divider is left off the last attached child. That can be overridden with
 * drawDividerLastItem.
 */
package com.cymerio.android.ui.checkout.section.order

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CheckoutOrderProductsOverviewItemDecoration(
	private val spacing: Int,
	private val divider: Drawable,
	private val drawDividerLastItem: Boolean = false
) : RecyclerView.ItemDecoration() {

	/**
	 * One Rect is reused for every child on every draw pass, so drawing allocates no new objects.
	 */
	private val itemBounds = Rect()

	private fun drawDividers(c: Canvas, parent: RecyclerView) {
		c.save()
		val left: Int
		val right: Int

		// When the list clips to its padding, dividers span only the padded width. The canvas is
		// clipped so that dividers of partly scrolled children do not paint over the padding.
		if (parent.clipToPadding) {
			left = parent.paddingLeft
			right = parent.width - parent.paddingRight
			c.clipRect(left, parent.paddingTop, right, parent.height - parent.paddingBottom)
		} else {
			left = 0
			right = parent.width
		}

		val childCount = parent.childCount
		for (i in 0 until childCount) {
			// The last attached child is skipped, not the last adapter item. While the list is
			// scrolled partway, the bottom visible row gets no divider even though more items
			// follow it.
			if (i != childCount - 1 || drawDividerLastItem) {
				val child = parent.getChildAt(i)

				parent.getDecoratedBoundsWithMargins(child, itemBounds)
				// Adding translationY keeps each divider attached to its item while that item is
				// animating.
				val bottom = itemBounds.bottom + Math.round(child.translationY)
				// The divider sits inside the bottom offset. Its bottom edge is the bottom of the
				// decorated bounds, and it reaches up by the drawable's intrinsic height.
				val top = bottom - divider.intrinsicHeight

				divider.setBounds(left, top, right, bottom)
				divider.draw(c)
			}
		}
		c.restore()
	}

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val itemPosition = parent.getChildAdapterPosition(view)

		if (itemPosition != RecyclerView.NO_POSITION) {
			outRect.left = 0
			outRect.right = 0

			if (itemPosition == 0) {
				outRect.top = 0
			} else {
				// With spacing 16, the first item gets top 0 and bottom 16, middle items get 8 and
				// 16, and the last item gets 8 and 8. The gap between two neighbours is therefore
				// 24. An odd spacing rounds down: 15 halves to 7.
				outRect.top = spacing / 2
			}

			if (itemPosition == state.itemCount - 1) {
				outRect.bottom = spacing / 2
			} else {
				outRect.bottom = spacing
			}
		} else {
			// A view with no adapter position falls back to the default offsets, which are all
			// zero. A view being removed is one example.
			super.getItemOffsets(outRect, view, parent, state)
		}
	}

	override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		if (parent.layoutManager == null) {
			return
		}
		drawDividers(c, parent)
	}
}
