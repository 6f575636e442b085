/*
 * Draws a divider along the bottom inside edge of each attached child of the RecyclerView except
 * the last one laid out, inset on both sides by the 12dp dimension resource, which is read on
 * every draw.
 */
package com.cymerio.android.ui.listing.wishlist

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R

/**
 * [RecyclerView.ItemDecoration] for product children sizes RecyclerView.
 * It draws a divider at the bottom of every item except the last one.
 */
class ProductChildrenSizesDecorator(
    private val context: Context,
    private val dividerDrawable: Drawable
) : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        canvas.save()

        val width = parent.width

        val paddingStart = context.resources.getDimensionPixelSize(R.dimen.dimen_12dp)
        val bounds = Rect()
        bounds.left = paddingStart

        // The same inset is taken off the right edge. Example: with width 400 and an inset of 36
        // px, the divider spans 36 to 364.
        bounds.right = width - paddingStart

        val childBounds = Rect()
        val lastIndex = parent.childCount - 1

        // With no children, lastIndex is -1 and the range is empty, so nothing is drawn. The last
        // child currently laid out never gets a divider.
        for (i in 0 until lastIndex) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, childBounds)

            // Adding the rounded translationY keeps the divider with its row while the row
            // animates. The divider is drawn upward from the bottom by its intrinsic height:
            // bottom 200 and height 2 give 198 to 200.
            val bottom = childBounds.bottom + Math.round(child.translationY)
            bounds.top = bottom - dividerDrawable.intrinsicHeight
            bounds.bottom = bottom

            dividerDrawable.bounds = bounds
            dividerDrawable.draw(canvas)
        }

        canvas.restore()
    }

}
