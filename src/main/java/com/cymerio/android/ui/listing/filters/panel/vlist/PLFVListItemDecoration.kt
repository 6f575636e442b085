/*
 * Decorates the filter list: it adds bottom spacing under any row that is followed by a header,
 * and draws an inset divider under item rows. getItemOffsets decides the spacing from adapter
 * positions, while onDrawOver works on the children currently on screen, using their holder
 * classes.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_HEADER

import kotlin.math.roundToInt

class PLFVListItemDecoration(
	context: Context
) : RecyclerView.ItemDecoration() {

	/**
	 * Left inset of each divider, which leaves its start edge short of the row's start.
	 */
	private val startInset = context.resources.getDimensionPixelSize(R.dimen.xlarge)
	private val bottomSpacing = context.resources.getDimensionPixelSize(R.dimen.spacing_medium)

	private val dividerBounds = Rect()
	private val childBounds = Rect()

	private val divider =
		ContextCompat.getDrawable(context, R.drawable.ic_plf_divider)

	override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
		val pos = parent.getChildAdapterPosition(view)
		// Rows being removed report NO_POSITION and get no offset. The last row has no next row,
		// so it gets no offset either.
		if (pos != RecyclerView.NO_POSITION && pos + 1 < (parent.adapter?.itemCount ?: 0)) {
			// extra space before a header (view type 1)
			if (parent.adapter?.getItemViewType(pos + 1) == VIEW_TYPE_PLF_HEADER) {
				outRect.bottom = bottomSpacing
			}
		}
	}

	override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
		if (divider == null) {
			super.onDraw(canvas, parent, state)
			return
		}

		// Saving here and restoring after the loop keeps the clipRect below from affecting later
		// drawing.
		canvas.save()
		val left: Int
		val right: Int

		// With clipToPadding, dividers span only the padded area and are clipped to it. Otherwise
		// they run the full width.
		if (parent.clipToPadding) {
			left = parent.paddingLeft
			right = parent.width - parent.paddingRight
			canvas.clipRect(left, parent.paddingTop, right, (parent.height - parent.paddingBottom))
		} else {
			left = 0
			right = parent.width
		}

		dividerBounds.left = left + startInset
		dividerBounds.right = right

		val childCount = parent.childCount
		val lastItemIndex: Int = childCount - 1
		// The loop stops before the last visible child, so that child never gets a divider. With
		// one child or none, nothing is drawn.
		for (i in 0 until lastItemIndex) {
			val child = parent.getChildAt(i)
			val nextIsHeader =
				(i < lastItemIndex) && parent.getChildViewHolder(parent.getChildAt(i + 1)) is PLFVListHeaderViewHolder

			// Header rows, and item rows directly above a header, get no divider.
			if (parent.getChildViewHolder(child) is PLFVListItemViewHolder && !nextIsHeader) {
				parent.getDecoratedBoundsWithMargins(child, childBounds)
				// Adding translationY makes the divider follow rows while they animate. The
				// divider fills the bottom intrinsicHeight pixels: for bottom 300 and a height of
				// 2, it covers 298 to 300.
				val bottom: Int = childBounds.bottom + child.translationY.roundToInt()
				val top = bottom - divider.intrinsicHeight
				dividerBounds.bottom = bottom
				dividerBounds.top = top
				divider.bounds = dividerBounds
				divider.draw(canvas)
			}
		}
		canvas.restore()
	}
}
