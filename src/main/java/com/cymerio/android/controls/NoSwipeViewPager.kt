/*
 * Starts locked, because canScroll is false. While it is false, both touch handlers return false
 * without reaching ViewPager's handling, so swipes never change the page.
 */
package com.cymerio.android.controls

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 *  pager where you can lock swiping
 *  lock with setCanScroll
 */
class NoSwipeViewPager : ViewPager {
    private var canScroll = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?) = canScroll && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent?) = canScroll && super.onTouchEvent(ev)

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }
}
