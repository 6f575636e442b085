package com.cymerio.android.ui.home.section.widgets.categories.adapters

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal space of the given size between the items of the categories carousel.
 */
class CategoriesItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Only the gaps between items: the first item gets no leading space.
        outRect.left = if (position == 0) 0 else spacing
    }
}
