/*
 * Draws inset dividers under filter rows and adds a small gap below any row that sits directly
 * before a header. getItemOffsets checks the view type of the next adapter item, while onDrawOver
 * checks the view holder of the next laid-out child, so the two must agree on which rows come
 * before headers. The dimensions and the divider drawable are resolved once, when the decoration
 * is constructed.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.core.utils.Logger
import kotlin.math.roundToInt

class SearchFilterItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val dividerStartInset = context.resources.getDimensionPixelSize(R.dimen.spacing_16)
    private val headerBottomSpacing = context.resources.getDimensionPixelSize(R.dimen.spacing_4)
    /**
     * These scratch rects are reused on every draw pass rather than allocated for each child.
     */
    private val dividerBounds = Rect()
    private val decoratedBounds = Rect()
    private val divider: Drawable? = ContextCompat.getDrawable(context, R.drawable.bg_divider)

    // Adds spacing below an item that is directly followed by a header.
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemPosition = parent.getChildAdapterPosition(view)
        // Skips detached views and the final adapter item, which has no next item. With itemCount
        // 5, position 4 gives 4 + 1 >= 5, so the offset stays zero.
        if (itemPosition == RecyclerView.NO_POSITION || itemPosition + 1 >= (parent.adapter?.itemCount ?: 0)) return
        parent.adapter?.getItemViewType(itemPosition + 1)?.let {
            if (it == SearchFilterItemWrapper.ItemType.HEADER.value) {
                outRect.bottom = headerBottomSpacing
            }
        }
    }

    // Draws a divider at the bottom of filter items, except those followed by a header.
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val d = divider
        if (d == null) {
            super.onDraw(c, parent, state)
            return
        }

        // This save is paired with the restore at the end, so the padding clip below does not
        // affect later drawing on the same canvas.
        c.save()
        val left: Int
        val right: Int

        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            c.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // The divider runs from the start inset to the right edge. For example, a width of 1080,
        // no padding and a 48 px inset give a divider from 48 to 1080.
        dividerBounds.left = left + dividerStartInset
        dividerBounds.right = right

        val childCount = parent.childCount
        val lastChildCount = childCount - 1
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            // The last laid-out child has no following child to inspect, so it always counts as
            // showing a divider.
            val showDivider = if (i < lastChildCount) {
                val nextViewHolder = parent.getChildViewHolder(parent.getChildAt(i + 1))
                if (nextViewHolder is SearchFiltersHeaderItemViewHolder) {
                    Logger.d(i, childCount, parent.getChildViewHolder(parent.getChildAt(i + 1)))
                    false
                } else {
                    true
                }
            } else {
                true
            }

            when (parent.getChildViewHolder(child)) {
                is SearchFiltersFilterItemViewHolder -> {
                    if (showDivider) {
                        parent.getDecoratedBoundsWithMargins(child, decoratedBounds)
                        // The divider sits inside the row's decorated bottom edge and moves with
                        // its translationY. A bottom of 200, translationY 0 and an intrinsic
                        // height of 2 give bounds from 198 to 200.
                        val top: Int = decoratedBounds.bottom + child.translationY.roundToInt()
                        val bottom: Int = top - d.intrinsicHeight

                        dividerBounds.bottom = top
                        dividerBounds.top = bottom

                        d.bounds = dividerBounds
                        d.draw(c)
                    }
                }
            }
        }
        c.restore()
    }
}
