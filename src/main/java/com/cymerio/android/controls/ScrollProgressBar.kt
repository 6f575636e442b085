/*
 * A horizontal progress bar that tracks how far a RecyclerView has been scrolled.
 * attachToRecyclerViewWithCountMax sets max to the given count and registers a scroll listener.
 * That listener sets progress to the last visible position of a LinearLayoutManager.
 * detachFromRecyclerView removes the listener, and updateMaxCount changes max when the item count
 * changes.
 */
package com.cymerio.android.controls

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R

class ScrollProgressBar : ProgressBar {

    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isIndeterminate = false
        progressDrawable = ContextCompat.getDrawable(context, R.drawable.line_progress_bar)
    }

    fun attachToRecyclerViewWithCountMax(recyclerView: RecyclerView, countMax: Int){
        // Removes the listener from any previously attached list first, so an earlier list no
        // longer drives the bar.
        detachFromRecyclerView()
        this.recyclerView = recyclerView
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (recyclerView.layoutManager as? LinearLayoutManager)?.let {
                    // Progress is the last visible index, so with items 0–3 visible it reads 3.
                    // NO_POSITION leaves progress unchanged.
                    it.findLastVisibleItemPosition().takeIf { it != RecyclerView.NO_POSITION }?.let { progress = it }
                }
            }
        }

        max = countMax
        this.recyclerView!!.addOnScrollListener(scrollListener!!)
    }

    fun detachFromRecyclerView() {
        // Does nothing before the first attach.
        if (recyclerView != null && scrollListener != null)
            recyclerView!!.removeOnScrollListener(scrollListener!!)
    }

    fun updateMaxCount(countMax: Int) {
        max = countMax
    }
}
