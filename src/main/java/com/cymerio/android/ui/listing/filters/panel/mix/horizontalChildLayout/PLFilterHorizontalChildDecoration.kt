package com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout

import android.content.Context
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R

/**
 * Spacing between the cells of a horizontal grid of filter values: each side gets half the gap, so
 * two neighbours add up to one full gap.
 */
class PLFilterHorizontalChildDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val offset = context.resources.getDimensionPixelSize(R.dimen.spacingSmall) / 2

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(offset, offset, offset, offset)
    }
}
