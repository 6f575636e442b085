/*
 * Draws divider lines over a RecyclerView's items after they are drawn: one horizontal line at the
 * top of the first attached child, one along the bottom of every child, and, for children that are
 * ViewGroups, vertical lines that split the padded width into equal column slots. All lines come
 * from one drawable, whose intrinsic height sets the thickness of horizontal lines and whose
 * intrinsic width sets the thickness of vertical ones. Positions come from
 * getDecoratedBoundsWithMargins written into one reused Rect, and the class reserves no item
 * offsets.
 */
package com.cymerio.android.controls.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R

class GridDividerItemDecoration(context: Context) : RecyclerView.ItemDecoration() {
    /**
     * One drawable serves every line, so setBounds must be called before each draw.
     */
    private val divider: Drawable = context.resources.getDrawable(R.drawable.divider)
    /**
     * Reused for each child in every pass, so drawing allocates no Rect.
     */
    private val decorationBounds: Rect = Rect()

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        // Each save is matched by a restore on both the empty and the normal exit.
        canvas.save()
        val childCount = parent.childCount
        if (childCount == 0) {
            canvas.restore()
            return
        }
        // Horizontal lines span the parent's padded width rather than the child's own left and
        // right edges.
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, decorationBounds)

            // Line above the first row
            if (i == 0) {
                // Adding translationY keeps the lines attached to children while they are
                // animated.
                val topOfFirst = decorationBounds.top + Math.round(child.translationY)
                val bottomOfFirst = topOfFirst + divider.intrinsicHeight
                divider.setBounds(left, topOfFirst, right, bottomOfFirst)
                divider.draw(canvas)
            }

            val rowBottom = decorationBounds.bottom + Math.round(child.translationY)
            // The line sits inside the bottom edge: a bottom of 300 with a height of 2 gives
            // bounds 298 to 300.
            val rowTop = rowBottom - divider.intrinsicHeight

            divider.setBounds(left, rowTop, right, rowBottom)
            divider.draw(canvas)

            // Vertical lines between the grid's columns
            if (child is ViewGroup) {
                val gridLayoutManager = parent.layoutManager as? GridLayoutManager
                val spans = gridLayoutManager?.spanCount ?: 1
                // With width 1000, no padding and 3 spans, step is 333, so lines start at x 333
                // and 666; a non-grid layout manager gives 1 span and no vertical lines.
                val step = (right - left) / spans
                for (i in 1 until spans) {
                    val begin = i * step + left
                    divider.setBounds(
                        begin,
                        decorationBounds.top,
                        begin + divider.intrinsicWidth,
                        decorationBounds.bottom
                    )
                    divider.draw(canvas)
                }
            }
        }
        canvas.restore()
    }
}
