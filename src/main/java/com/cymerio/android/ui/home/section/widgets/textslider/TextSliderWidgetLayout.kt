/*
 * Hosts a horizontal pager of text slider items that advances one page every
 * BANNER_DISPLAYING_TIME milliseconds, starting from the middle of the adapter's looping range.
 * setupData either shows a shimmer placeholder while the data is null, or loads the items, jumps
 * to currentPage, registers the page change callback and schedules swapRunnable. Clicks go through
 * an adapter listener that first sends a promo click event and then forwards the item to the
 * listener passed to setupData. recycle unregisters the callback and removes the scheduled swap.
 */
package com.cymerio.android.ui.home.section.widgets.textslider

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.cymerio.android.controls.ViewPager2ViewHeightAnimator
import com.cymerio.android.databinding.ViewWidgetTextSliderBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.HomeTextSliderElement
import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetItem

class TextSliderWidgetLayout : FrameLayout
{
  private var promotionLocation: String? = null
  private lateinit var itemsAdapter: TextSliderAdapter
  private lateinit var binding: ViewWidgetTextSliderBinding
  private lateinit var listener: OnTextSliderWidgetLayoutListener
  private val heightAnimator: ViewPager2ViewHeightAnimator = ViewPager2ViewHeightAnimator()
  // Page the pager is expected to be on: the timer increments it, and the page change callback
  // resyncs it after a manual swipe.
  private var currentPage = TextSliderAdapter.PAGER_PAGES_MIDDLE

  private val swapRunnable: Runnable = object : Runnable
  {
    override fun run()
    {
      currentPage++
      binding.textSliderViewPager.setCurrentItem(currentPage, true)
      // Removing the runnable before posting it again keeps a single pending swap, even if the
      // runnable was also queued from elsewhere.
      removeCallbacks(this)
      postDelayed(this, BANNER_DISPLAYING_TIME)
    }
  }

  private val pageChangeCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback()
  {
    override fun onPageScrollStateChanged(state: Int)
    {
      /**
       * If the pager is not on the tracked position (e.g. the user swiped manually), keep track of the
       * current position and restart the automatic swap from there after BANNER_DISPLAYING_TIME
       */
      if (binding.textSliderViewPager.currentItem != currentPage)
      {
        removeCallbacks(swapRunnable)
        currentPage = binding.textSliderViewPager.currentItem
        postDelayed(swapRunnable, BANNER_DISPLAYING_TIME)
      }
    }
  }

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
  {
    binding = ViewWidgetTextSliderBinding.inflate(LayoutInflater.from(context), this, true)
    initialize()
  }

  private fun initialize()
  {
    setupAdapter()
  }

  private fun setupAdapter()
  {
    // The listener field is read only inside this click callback, and the adapter has no items
    // until setupData, which assigns the listener before loading them.
    itemsAdapter = TextSliderAdapter(listener = object : TextSliderAdapter.OnTextSliderAdapterListener
    {
      override fun onTextSliderItemClick(item: TextSliderWidgetItem)
      {
        FdAppAnalytics.sendPromoClick(item, item.trackingSlotPosition, promotionLocation)
        listener.onTextSliderItemClick(item)
      }
    })

    binding.textSliderViewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
    binding.textSliderViewPager.adapter = itemsAdapter
    heightAnimator.viewPager2 = binding.textSliderViewPager
  }

  /**
   * Unregisters the page change callback and stops the automatic page swap.
   * Call it when the view is not needed anymore (when recycling the view for example).
   */
  fun recycle()
  {
    binding.textSliderViewPager.unregisterOnPageChangeCallback(pageChangeCallback)
    removeCallbacks(swapRunnable)
  }

  fun setupData(homeTextSliderElement: HomeTextSliderElement, listener: OnTextSliderWidgetLayoutListener, promotionLocation: String?)
  {
    this.promotionLocation = promotionLocation

    val textSliderWidgetData = homeTextSliderElement.textSliderWidgetData
    this.listener = listener

    // Null data means the content is still loading, so the shimmer is shown and nothing is bound
    // or scheduled.
    if (textSliderWidgetData == null)
    {
      binding.textSliderShimmerLayout.visibility = VISIBLE
      binding.textSliderShimmerLayout.startShimmer()
      return
    }
    binding.textSliderShimmerLayout.visibility = GONE
    binding.textSliderShimmerLayout.stopShimmer()

    itemsAdapter.updateDataSet(textSliderWidgetData.itemsList)
    // Jumps without animation to currentPage, which is PAGER_PAGES_MIDDLE on first setup, so the
    // user can swipe backward as well as forward.
    binding.textSliderViewPager.setCurrentItem(currentPage, false)
    binding.textSliderViewPager.registerOnPageChangeCallback(pageChangeCallback)
    postDelayed(swapRunnable, BANNER_DISPLAYING_TIME)

    val widgetName = textSliderWidgetData.widgetName
    FdAppAnalytics.registerPromotionImpressionTracker(binding.textSliderViewPager, widgetName, true, promotionLocation)
  }

  interface OnTextSliderWidgetLayoutListener
  {
    fun onTextSliderItemClick(item: TextSliderWidgetItem)
  }

  companion object
  {
    private const val BANNER_DISPLAYING_TIME = 5000L
  }
}
