/*
 * A smooth scroller that jumps most of the way to a distant target and animates only the last few
 * items. While seeking, if the target lies more than maxDifference items outside the visible
 * range, it jumps to maxDifference items short of the target. The normal smooth scroll then
 * finishes the move. The target ends aligned to the start edge.
 */
package com.cymerio.android.controls

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class JumpSmoothScroller(context: Context, private val maxDifference : Int = 5) : LinearSmoothScroller(context) {

    override fun onSeekTargetStep(dx: Int, dy: Int, state: RecyclerView.State, action: Action) {
        val layoutManager = layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            // For example, with target 2, maxDifference 5 and first visible item 40: 7 < 40, so it
            // jumps to 7 and scrolls the final five items.
            if (targetPosition + maxDifference < layoutManager.findFirstVisibleItemPosition()) {
                action.jumpTo(targetPosition + maxDifference)
                return
            } else if (targetPosition - maxDifference > layoutManager.findLastVisibleItemPosition()) {
                action.jumpTo(targetPosition - maxDifference)
                return
            }
        }
        super.onSeekTargetStep(dx, dy, state, action)
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }
}
