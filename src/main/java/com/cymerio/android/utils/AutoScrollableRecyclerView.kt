/*
 * Scrolls the list forward by itself on a timer. Each step waits a styled delay, smooth-scrolls to
 * the item after the last fully visible one, wrapping to the first at the end, and then schedules
 * the next step. A press pauses the cycle and a release or cancel restarts it, but while the flag
 * cleared by disableAndStopAutoScroll is false no restart happens.
 */
package com.cymerio.android.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.utils.extensions.delayOnLifecycle
import kotlinx.coroutines.Job

class AutoScrollableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Read once from the autoScrollDelay attribute, 5000 ms when it is unset.
     */
    private val autoScrollDelayMillis: Long
    /**
     * Holds the pending step so a restart or stop can cancel it before another is scheduled.
     */
    private var scrollJob: Job? = null
    private var autoScrollEnabled = true

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.AutoScrollableRecyclerView, 0, 0).apply {
            // The typed array is recycled in finally so it is released even if reading the
            // attribute throws.
            autoScrollDelayMillis = try {
                getInt(R.styleable.AutoScrollableRecyclerView_autoScrollDelay, 5000).toLong()
            } finally {
                recycle()
            }
        }
    }

    override fun dispatchTouchEvent(e: MotionEvent?): Boolean {
        when (e?.action) {
            MotionEvent.ACTION_DOWN -> stopAutoScroll()
            MotionEvent.ACTION_UP -> startAutoScroll()
            MotionEvent.ACTION_CANCEL -> startAutoScroll()
        }
        return super.dispatchTouchEvent(e)
    }

    fun disableAndStopAutoScroll() {
        autoScrollEnabled = false
        stopAutoScroll()
    }

    fun enableAndStartAutoScroll() {
        autoScrollEnabled = true
        startAutoScroll()
    }

    fun startAutoScroll() {
        if (!autoScrollEnabled) return
        // A single item has nowhere to go; with no layout manager the count is null, so scheduling
        // still goes ahead.
        if (layoutManager?.itemCount == 1) return
        scrollJob?.cancel()
        scrollJob = delayOnLifecycle(autoScrollDelayMillis) {
            val layoutManager = this.layoutManager as? LinearLayoutManager
            layoutManager?.let {
                // With five items and item 2 last fully visible the target is 3; with item 4 last
                // it becomes 5, equal to itemCount, so the list goes back to 0.
                val lastCompletelyVisibleItemPosition = it.findLastCompletelyVisibleItemPosition() + 1
                if (lastCompletelyVisibleItemPosition == it.itemCount) {
                    it.startSmoothScroll(createSmoothScroller(0))
                } else {
                    it.startSmoothScroll(createSmoothScroller(lastCompletelyVisibleItemPosition))
                }
            }

            // We want to continue to scroll to the next elements
            startAutoScroll()
        }
    }

    fun stopAutoScroll() {
        scrollJob?.cancel()
        scrollJob = null
    }

    private fun createSmoothScroller(position: Int, snapPreference: Int = LinearSmoothScroller.SNAP_TO_ANY): LinearSmoothScroller =
        object : LinearSmoothScroller(context) {

            // On phones the target view is centered inside the box.
            override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int) =
                if (ScreenUtils.isTablet(getContext())) {
                    super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                } else {
                    // Box 0..1000 and view 600..900 give centers 500 and 750, so -250 is returned
                    // to bring the view's center onto the box's.
                    val boundsBoxCenter: Int = boxStart + ((boxEnd - boxStart) / 2)
                    val decoratedBoundsViewCenter: Int = viewStart + ((viewEnd - viewStart) / 2)
                    boundsBoxCenter - decoratedBoundsViewCenter
                }

            // Feeds the snap preference the base class hands to calculateDtToFit, which only the
            // tablet branch uses.
            override fun getHorizontalSnapPreference(): Int = snapPreference
        }.apply {
            targetPosition = position
        }
}
