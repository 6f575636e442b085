package com.cymerio.android.section.shop.categories

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R

/**
 * Spacing of the two-column categories grid: each cell gets half the item margin on every side,
 * so neighbouring cells and rows are one item margin apart.
 */
class CategoriesItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val halfSpacing = context.resources.getDimensionPixelSize(R.dimen.item_margin) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val layoutManager = parent.layoutManager as? GridLayoutManager
        if (position == RecyclerView.NO_POSITION || layoutManager == null) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // Full-row items (headers) keep no side offsets.
        if (layoutManager.spanSizeLookup.getSpanSize(position) < layoutManager.spanCount) {
            outRect.left = halfSpacing
            outRect.right = halfSpacing
        }
        outRect.top = halfSpacing
        outRect.bottom = halfSpacing
    }
}
