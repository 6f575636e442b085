/*
 * A RecyclerView whose one- and two-argument constructors chain to the three-argument one, passing
 * fdProductListingsRecyclerViewStyle as the default style attribute, so inflation from XML picks
 * up the themed style.
 */
package com.cymerio.android.controls.sticky

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R

class StickyRecyclerView : RecyclerView {

    override fun onTouchEvent(e: MotionEvent?): Boolean {
        return super.onTouchEvent(e)
    }

    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attr: AttributeSet?,
    ) : this(
        context, attr, R.attr.fdProductListingsRecyclerViewStyle
    )

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)
}
