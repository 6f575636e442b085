/*
 * Draws a grey separator along the bottom edge of each row in the main filter panel's list, but
 * not below the last child. Only rows whose view holder is a PLFMainViewHolder get a separator.
 * Each separator starts a small inset in from the left and runs to the right edge or right
 * padding.
 */
package com.cymerio.android.ui.listing.filters.mainpanel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import kotlin.math.roundToInt

class PLFMainDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable
    private val dividerInset: Int
    private val dividerBounds: Rect
    private val childBounds: Rect

    init {
        dividerInset = context.resources.getDimensionPixelSize(R.dimen.spacingSmall)
        dividerBounds = Rect()
        childBounds = Rect()
        divider = context.resources.getDrawable(R.drawable.separator_grey)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // The canvas is saved here and restored at the end, so the padding clip does not carry
        // over to later drawing on the same canvas.
        canvas.save()
        val left: Int
        val right: Int
        // When the list clips to its padding, separators are kept inside the padded content area
        // and never paint over the padding.
        if (parent.clipToPadding) {
            left = parent.paddingLeft
            right = parent.width - parent.paddingRight
            canvas.clipRect(
                left,
                parent.paddingTop,
                right,
                parent.height - parent.paddingBottom
            )
        } else {
            left = 0
            right = parent.width
        }

        // Only the left side is inset; e.g. with paddingLeft 16 and an inset of 8, a separator
        // spans from x = 24 to width - paddingRight.
        dividerBounds.left = left + dividerInset
        dividerBounds.right = right

        val childCount = parent.childCount
        // No divider is drawn after the last child
        for (i in 0 until childCount - 1) {
            val child = parent.getChildAt(i)
            val viewHolder = parent.getChildViewHolder(child)
            if (viewHolder is PLFMainViewHolder) {
                parent.getDecoratedBoundsWithMargins(child, childBounds)
                // Adding translationY keeps the separator attached to a row while the row moves in
                // an animation. No item offsets are reserved, so the separator's intrinsic height
                // overlaps the bottom of the row.
                val bottom = childBounds.bottom + child.translationY.roundToInt()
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
