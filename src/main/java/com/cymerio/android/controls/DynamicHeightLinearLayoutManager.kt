/*
 * Sizes a horizontal RecyclerView to the height of its tallest item, counting every adapter
 * position and not only the visible ones. onMeasure runs measureChild over all items once and
 * keeps the largest height in maxHeight. Later passes reuse that value until resetMaxHeight sets
 * it back to zero. The width is taken straight from the parent's spec. Auto-measure is turned off
 * so that RecyclerView calls this onMeasure instead of its own.
 */
package com.cymerio.android.controls

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.ErrorLogManager

class DynamicHeightLinearLayoutManager(context: Context) : LinearLayoutManager(context, HORIZONTAL, false) {
    /**
     * Cached tallest item height, including vertical margins. A value of 0 means not yet measured,
     * so the next onMeasure scans every item again.
     */
    private var maxHeight: Int = 0
    private val measuredDimension = IntArray(2)

    override fun isAutoMeasureEnabled(): Boolean {
        return false
    }

    private fun measureChild(
        recycler: RecyclerView.Recycler, position: Int, widthSpec: Int, heightSpec: Int, measuredDimension: IntArray
    ) {
        try {
            val view = recycler.getViewForPosition(position)
            val p = view.layoutParams as RecyclerView.LayoutParams
            val childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec, paddingLeft + paddingRight, p.width
            )
            val childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec, paddingTop + paddingBottom, p.height
            )
            view.measure(childWidthSpec, childHeightSpec)
            // Margins are added so the stored size is the space the item takes in the row. For
            // example, an item 100px tall with 8px top and bottom margins gives 116.
            measuredDimension[0] = view.measuredWidth + p.leftMargin + p.rightMargin
            measuredDimension[1] = view.measuredHeight + p.bottomMargin + p.topMargin
            // Returns the view to the recycler so that measuring every position does not keep
            // views attached.
            recycler.recycleView(view)
        } catch (e: Exception) {
            ErrorLogManager.logException("DynamicHeightLinearLayoutManager", e)
        }
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {

        // If every item measures 0 tall, maxHeight stays 0 and the full scan repeats on each pass.
        if (maxHeight == 0) {
            for (i in 0 until state.itemCount) {
                measureChild(
                    recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), measuredDimension
                )

                if (measuredDimension[1] > maxHeight) {
                    maxHeight = measuredDimension[1]
                }
            }
        }
        setMeasuredDimension(View.MeasureSpec.getSize(widthSpec), maxHeight)
    }

    /**
     * Call this after the data changes so the next layout pass measures the items again.
     */
    fun resetMaxHeight() {
        maxHeight = 0
    }
}
