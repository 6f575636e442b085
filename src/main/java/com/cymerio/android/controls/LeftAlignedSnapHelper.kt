/*
 * Snaps a horizontal list so the item nearest the left edge lines up there, shifted by a spacing
 * offset, instead of being centred as in LinearSnapHelper. findSnapView picks the first visible
 * item, or the next one once more than half of the first has scrolled off.
 * calculateDistanceToFinalSnap then replaces the base class's horizontal distance with this left
 * offset.
 */
package com.cymerio.android.controls

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.FdApplication
import com.cymerio.android.R

class LeftAlignedSnapHelper : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray? {
        val out = super.calculateDistanceToFinalSnap(layoutManager, targetView)
        // Only the x component is replaced; y keeps the base class value.
        out?.let {
            out[0] = calculateLeftOffset(targetView, layoutManager)
        }
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return findAlignedView(layoutManager)
    }

    private fun calculateLeftOffset(targetView: View, layoutManager: RecyclerView.LayoutManager): Int {
        // This is twice the widget_item_spacing pixel size. For example, 8px gives 16, so an item
        // at left 116 with padding 0 snaps after a 100px scroll.
        val halfSize = FdApplication.getAppInstance().applicationContext.resources.getDimensionPixelSize(R.dimen.widget_item_spacing) * 2
        return targetView.left - layoutManager.paddingLeft - halfSize
    }

    private fun findAlignedView(layoutManager: RecyclerView.LayoutManager?): View? {
        if (layoutManager !is LinearLayoutManager) {
            return null
        }

        var targetPosition = layoutManager.findFirstVisibleItemPosition()
        if (targetPosition == RecyclerView.NO_POSITION) {
            return null
        }

        val firstView: View = layoutManager.findViewByPosition(targetPosition) ?: return null
        var targetView: View? = firstView

        val width = firstView.width
        // For example, with width 200, a left of -101 is past the midpoint, so the next position
        // is used. If that view is not laid out, null is returned and no snap happens.
        if (firstView.left < -width/2) {
            targetPosition++
            targetView = layoutManager.findViewByPosition(targetPosition)
        }

        return targetView
    }
}
