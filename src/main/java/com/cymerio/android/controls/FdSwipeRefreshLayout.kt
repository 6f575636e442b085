/*
 * Stops pull-to-refresh from taking over sideways swipes. The x position of the down event is
 * stored. Once a move drifts horizontally further than the system touch slop, the layout declines
 * to intercept and the gesture stays with its children. Otherwise SwipeRefreshLayout's own logic
 * decides.
 */
package com.cymerio.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class FdSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0F

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> downX = ev.x
            MotionEvent.ACTION_MOVE -> {
                if (abs(ev.x - downX) > touchSlop) {
                    return false
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
