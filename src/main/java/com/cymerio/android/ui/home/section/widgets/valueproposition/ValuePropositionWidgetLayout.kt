/*
 * Hosts the auto-advancing value proposition carousel. While the element has no data, setupData
 * shows a shimmer placeholder. Once data arrives it fills the adapter, jumps to the middle page
 * and starts a 5-second timer that moves forward one page at a time. A page-change callback
 * restarts the timer when the user moves to another page. Item clicks are sent to analytics before
 * being passed to the listener. recycle stops the timer and unregisters the callback.
 */
package com.cymerio.android.ui.home.section.widgets.valueproposition

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.cymerio.android.controls.ViewPager2ViewHeightAnimator
import com.cymerio.android.databinding.ViewWidgetValuePropositionBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.HomeValuePropositionElement
import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetItem

class ValuePropositionWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewWidgetValuePropositionBinding.inflate(LayoutInflater.from(context), this, true)

    private lateinit var adapter: ValuePropositionAdapter
    private lateinit var itemListener: OnValuePropositionWidgetLayoutListener

    private var promotionLocation: String? = null

    private val heightAnimator = ViewPager2ViewHeightAnimator()

    /**
     * Page the timer last asked for. Starting mid-range leaves room to page backwards as well as
     * forwards.
     */
    private var currentPage = ValuePropositionAdapter.PAGER_PAGES_MIDDLE
    private val swapRunnable = object : Runnable {
        override fun run() {
            // Set before setCurrentItem, so the scroll-state callback finds the pager on the
            // expected page and does not restart the timer.
            currentPage++
            binding.valuePropositionViewPager.setCurrentItem(currentPage, true)
            // Clears any pending copy before reposting, so at most one advance is queued.
            removeCallbacks(this)
            postDelayed(this, 5000)
        }
    }
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrollStateChanged(state: Int) {
            // A mismatch means the user swiped elsewhere. Adopting that page and delaying again
            // gives a full 5 seconds before the next automatic advance.
            if (binding.valuePropositionViewPager.currentItem != currentPage) {
                removeCallbacks(swapRunnable)
                currentPage = binding.valuePropositionViewPager.currentItem
                postDelayed(swapRunnable, 5000)
            }
        }
    }

    init {
        init()
    }

    private fun init() {
        setupAdapter()
    }

    private fun setupAdapter() {
        adapter = ValuePropositionAdapter(listener = object : ValuePropositionAdapter.OnValuePropositionAdapterListener {
            override fun onValuePropositionItemClick(item: ValuePropositionWidgetItem) {
                // Analytics is sent first, then the click is forwarded. itemListener is only
                // assigned in setupData.
                FdAppAnalytics.sendPromoClick(
                    item,
                    item.trackingSlotPosition,
                    promotionLocation
                )

                itemListener.onValuePropositionItemClick(item)
            }
        })
        binding.valuePropositionViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        binding.valuePropositionViewPager.adapter = adapter
        // The animator is handed the pager it works on, once, when the adapter is set up.
        heightAnimator.viewPager2 = binding.valuePropositionViewPager
    }

    fun recycle() {
        binding.valuePropositionViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        removeCallbacks(swapRunnable)
    }

    fun setupData(
        homeValuePropositionElement: HomeValuePropositionElement,
        listener: OnValuePropositionWidgetLayoutListener,
        promotionLocation: String?
    ) {
        this.promotionLocation = promotionLocation
        val widgetData = homeValuePropositionElement.widgetData
        itemListener = listener
        // Without data the method returns early, leaving the pager empty and no timer or callback
        // started.
        if (widgetData == null) {
            binding.valuePropositionShimmerLayout.visibility = View.VISIBLE
            binding.valuePropositionShimmerLayout.startShimmer()
            return
        }

        binding.valuePropositionShimmerLayout.visibility = View.GONE
        binding.valuePropositionShimmerLayout.stopShimmer()
        adapter.updateDataSet(widgetData.itemsList)
        // Jumps to currentPage without animation, so the first card appears directly rather than
        // scrolling in from page 0.
        binding.valuePropositionViewPager.setCurrentItem(currentPage, false)
        // Each call registers the callback and posts the timer again. recycle undoes both.
        binding.valuePropositionViewPager.registerOnPageChangeCallback(pageChangeCallback)
        postDelayed(swapRunnable, 5000)

        // Impression tracking is attached to the pager itself under the widget's name and the
        // current promotion location.
        FdAppAnalytics.registerPromotionImpressionTracker(
            binding.valuePropositionViewPager,
            widgetData.widgetName,
            true,
            promotionLocation
        )
    }

    interface OnValuePropositionWidgetLayoutListener {
        fun onValuePropositionItemClick(item: ValuePropositionWidgetItem)
    }

    companion object
}
