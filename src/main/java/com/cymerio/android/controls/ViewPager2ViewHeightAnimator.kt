/*
 * Makes a ViewPager2's height follow its pages during swipes. Assigning viewPager2 hooks a
 * page-change callback, and every scroll event runs recalculate. That method reaches the pager's
 * inner RecyclerView layout manager, measures the current and next page, and blends their heights
 * by the scroll offset. The result passes through maxHeight, which only grows, and lands in the
 * pager's layout params.
 */
package com.cymerio.android.controls

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

class ViewPager2ViewHeightAnimator {

    var viewPager2: ViewPager2? = null
        set(value) {
            // Reassigning the same pager is skipped so the callback is never registered twice; the
            // previous pager is unregistered first so it stops driving this animator.
            if (field != value) {
                field?.unregisterOnPageChangeCallback(pageChangeCallback)
                field = value
                value?.registerOnPageChangeCallback(pageChangeCallback)
            }
        }
    /**
     * Tallest height applied so far; never reset, so the pager never shrinks back after visiting a
     * taller page.
     */
    private var maxHeight = 0

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            recalculate(position, positionOffset)
        }
    }

    private fun findLayoutManager(): LinearLayoutManager? {
        // Depends on the pager's first child being a RecyclerView with a LinearLayoutManager;
        // otherwise this is null and recalculate does nothing.
        return (viewPager2?.getChildAt(0) as? RecyclerView)?.layoutManager as? LinearLayoutManager
    }

    private fun measureHeight(view: View): Int {
        // Width is pinned to the view's current width while height is unbounded, so measuredHeight
        // is the content's natural height.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
        return view.measuredHeight
    }

    // Interpolates the pager height between the current and the next page; the height never shrinks.
    @Suppress("MemberVisibilityCanPrivate")
    fun recalculate(position: Int, positionOffset: Float = 0f): LinearLayoutManager? {
        // The layout manager is returned even when no page view is found at position.
        return findLayoutManager()?.also { layoutManager ->
            layoutManager.findViewByPosition(position)?.let { currentView ->
                val nextView = layoutManager.findViewByPosition(position + 1)
                viewPager2?.let { viewPager ->
                    var h = measureHeight(currentView)
                    val layoutParams = viewPager.layoutParams
                    if (nextView != null) {
                        // Example: current page 200 px, next 300 px, offset 0.25 gives 200 + (100
                        // × 0.25) = 225; toInt truncates fractions.
                        h += ((measureHeight(nextView) - h) * positionOffset).toInt()
                    }
                    if (maxHeight < h) {
                        maxHeight = h
                    }
                    layoutParams.height = maxHeight
                    // Reassigning the params is what makes the pager lay itself out again with the
                    // new height.
                    viewPager.layoutParams = layoutParams
                    viewPager.invalidate()
                }
            }
        }
    }

}
