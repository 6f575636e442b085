package com.cymerio.android.ui.home.section.widgets.categories.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Vertical space of the given size between the rows of the compact (two-column) categories grid.
 */
class CategoriesWidgetCompactGridSpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Every row but the first gets the space above it; rows come from the grid's span lookup.
        val layoutManager = parent.layoutManager as? androidx.recyclerview.widget.GridLayoutManager
        val spanGroup = layoutManager?.spanSizeLookup?.getSpanGroupIndex(position, layoutManager.spanCount) ?: position
        outRect.top = if (spanGroup == 0) 0 else spacing
    }
}
