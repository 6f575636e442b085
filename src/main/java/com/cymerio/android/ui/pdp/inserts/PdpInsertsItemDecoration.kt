package com.cymerio.android.ui.pdp.inserts

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal space of the given size before the first insert, between inserts and after the last one.
 */
class PdpInsertsItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            super.getItemOffsets(outRect, view, parent, state)
            return
        }
        // The same size serves as side padding, as the width calculation of the inserts expects.
        outRect.left = if (position == 0) spacing else spacing / 2
        outRect.right = if (position == state.itemCount - 1) spacing else spacing / 2
    }
}
