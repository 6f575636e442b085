/*
 * Shows an insert widget with a title, subtitle, body text, a CTA and a horizontally snapping
 * carousel of banner slots, filled from data loaded through InsertsViewModel. bindInsertElement
 * stores the element, view model, listener and promotion location, shows a shimmer placeholder and
 * asks the view model to load. The view is its own LifecycleOwner: attaching to a window moves it
 * to RESUMED and subscribes to the view model's insert LiveData, and detaching moves it to
 * DESTROYED. Matching payloads go through renderWidget. Clicks on the CTA or on a slot send a GA4
 * promo click and then pass the slot's action to the listener.
 */
package com.cymerio.android.ui.listing.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.cymerio.android.R
import com.cymerio.android.arch.FdApiResourceObserver
import com.cymerio.android.controls.CustomSnapHelper
import com.cymerio.android.databinding.ViewWidgetContentBannerSlotsBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotItemData
import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotsWidgetData
import com.cymerio.android.section.shop.models.InsertContentBannerSlotsElement
import com.cymerio.android.section.shop.models.InsertElement
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.ui.inserts.InsertsViewModel
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.apicalls.FdApiError
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ContentBannerSlotsWidgetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : Hilt_ContentBannerSlotsWidgetLayout(context, attrs, defStyle), LifecycleOwner {


    /**
     * Set only by bindInsertElement; a null listener means clicks are still tracked but go
     * nowhere.
     */
    private var listener: OnContentBannerSlotsListener? = null
    /**
     * Its widget id is the key that onAvailable uses to accept or ignore emitted data.
     */
    private var insertElement: InsertContentBannerSlotsElement? = null
    private var viewModel: InsertsViewModel? = null

    private val binding: ViewWidgetContentBannerSlotsBinding = ViewWidgetContentBannerSlotsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Drives LiveData delivery: observers get values only while this is at least STARTED, and they
     * are removed once it reaches DESTROYED.
     */
    private val lifecycleRegistry = LifecycleRegistry(this)

    /**
     * Stored by renderWidget and read later by slot clicks and by onAvailable, so
     * bindInsertElement must set it before data arrives.
     */
    private var promotionLocation:String? = null

    private val itemDecoration = ContentBannerSlotsItemDecoration(resources.getDimensionPixelSize(R.dimen.insert_banner_slots_widget_item_spacing))

    /**
     * The adapter starts empty and receives its items in renderWidget. A slot click is tracked
     * with the slot's own trackingSlotPosition, even if the slot has no action.
     */
    private val adapter = ContentBannerSlotsAdapter(ArrayList(), object : ContentBannerSlotViewHolder.OnContentBannerSlotListener {
        override fun onContentBannerSlotItemClick(item: ContentBannerSlotItemData) {
            FdFirebaseAnalyticsGa4.sendPromoClick(item, item.trackingSlotPosition, this@ContentBannerSlotsWidgetLayout.promotionLocation)
            item.action?.let {
                this@ContentBannerSlotsWidgetLayout.listener?.onClick(it)
            }
        }
    })

    /**
     * Tablets use CustomSnapHelper and other devices use LinearSnapHelper. The choice is made
     * once, when the view is constructed.
     */
    private val snapHelper: SnapHelper =
        if (ScreenUtils.isTablet(context))
            CustomSnapHelper()
        else
            LinearSnapHelper()

    init {

        // Staying at CREATED keeps any observer inactive until onAttachedToWindow raises the state
        // to RESUMED.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        Log.d(TAG, "viewModelCreated $viewModel")

        binding.contentBannerSlotsWidgetBannerItemsRv.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

        binding.contentBannerSlotsWidgetBannerItemsRv.adapter = adapter

        binding.contentBannerSlotsWidgetBannerItemsRv.addItemDecoration(itemDecoration)

        snapHelper.attachToRecyclerView(binding.contentBannerSlotsWidgetBannerItemsRv)

    }


    /**
     * Does nothing when no view model is set. Because it runs from onAttachedToWindow,
     * bindInsertElement has to be called before the view is attached, or nothing is observed.
     */
    private fun observeInsertElement() {

        viewModel?.let {
            it.getInsertElement().observe(this, object : FdApiResourceObserver<InsertElement<*>>(){
                override fun onError(error: FdApiError) {
                    binding.root.visibility = View.GONE
                    Log.d(TAG, "onError $error")
                }

                // While loading is true the root stays visible, so the shimmer placeholder from
                // bindInsertElement keeps showing. Only a finished load with no data hides the
                // widget.
                override fun onUnavailable(loading: Boolean) {
                    if (!loading) {
                        binding.root.visibility = View.GONE
                    }
                    Log.d(TAG, "onUnavailable loading $loading")
                }

                override fun onAvailable(data: InsertElement<*>, updating: Boolean) {
                    Log.d(TAG, "onAvailable $data updating $updating")
                    // The LiveData may emit elements of other types or ids; only a
                    // ContentBannerSlotsWidgetData whose widget id equals the bound element's id
                    // is rendered. If both ids are null, they count as equal.
                    if (data.widgetData is ContentBannerSlotsWidgetData && data.widgetBasicInfo?.id == insertElement?.widgetBasicInfo?.id) {
                        renderWidget(data.widgetData as ContentBannerSlotsWidgetData, this@ContentBannerSlotsWidgetLayout.promotionLocation)
                    }
                }
            })

        }

    }

    /**
     * A null widgetData shows the shimmer placeholder. Non-null data hides the shimmer, fills the
     * content and registers impression tracking.
     */
    private fun renderWidget(widgetData: ContentBannerSlotsWidgetData?, promotionLocation: String?) {
        this.promotionLocation = promotionLocation
        binding.root.visibility = View.VISIBLE

        if (widgetData == null) {

            binding.shimmerLayout.visibility = View.VISIBLE
            binding.contentLayout.visibility = View.GONE
            binding.shimmerLayout.startShimmer()

        } else {

            binding.shimmerLayout.visibility = View.GONE
            binding.contentLayout.visibility = View.VISIBLE
            binding.shimmerLayout.stopShimmer()

            // text
            setupLabel(binding.contentBannerSlotsWidgetTitleTextView, widgetData.title)
            setupLabel(binding.contentBannerSlotsWidgetSubtitleTextView, widgetData.subtitle)
            binding.contentBannerSlotsWidgetContentTextView.text = widgetData.contentText

            // cta
            setupLabel(binding.contentBannerSlotsWidgetCta, widgetData.action?.actionLabelData)
            binding.contentBannerSlotsWidgetCta.setOnClickListener {
                widgetData.action?.let {
                    // The CTA is always reported at position 0, while slot items use their own
                    // positions.
                    FdFirebaseAnalyticsGa4.sendPromoClick(widgetData, 0, promotionLocation)
                    this.listener?.onClick(it)
                }
            }

            // background
            widgetData.backgroundColor?.let {
                // Without a colour the background is cleared, so a colour from an earlier render
                // does not carry over.
                binding.contentLayout.setBackgroundColor(it)
            } ?: run {
                binding.contentLayout.background = null
            }

            // items
            if (!widgetData.items.isNullOrEmpty()) {

                binding.contentBannerSlotsWidgetBannerItemsRv.visibility = View.VISIBLE

                adapter.updateDataSet(widgetData.items)

            } else {
                // The adapter is not cleared here; it keeps its last items while the list is
                // hidden.
                binding.contentBannerSlotsWidgetBannerItemsRv.visibility = View.GONE
            }

            // Impressions are registered for the widget as a whole and, below, for the carousel's
            // items.
            FdFirebaseAnalyticsGa4.registerPromotionImpressionTracker(
                listOf(widgetData),
                widgetData.gtmListingType,
                promotionLocation
            )

            FdFirebaseAnalyticsGa4.registerPromotionImpressionTracker(
                binding.contentBannerSlotsWidgetBannerItemsRv, widgetData.gtmListingType, true, promotionLocation
            )


        }
    }

    fun bindInsertElement(
        insertElement: InsertContentBannerSlotsElement,
        viewModel: InsertsViewModel?,
        listener: OnContentBannerSlotsListener?,
        promotionLocation: String?
    ) {
        // These fields must be set before attach, because observeInsertElement reads viewModel.
        this.listener = listener
        this.insertElement = insertElement
        this.viewModel = viewModel

        // show the loading placeholder
        renderWidget(null, promotionLocation)

        // load the insert element
        viewModel?.loadInsertElement(insertElement)

        Log.d(TAG, "loadInsertElement")
    }


    companion object {
        const val TAG = "ContentBannerSlots"
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        Log.d(TAG, "onAttachedToWindow")
        // Moving to RESUMED activates observers, and LiveData then delivers its latest value, if
        // it holds one.
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
        observeInsertElement()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Log.d(TAG, "onDetachedFromWindow")
        // DESTROYED removes the LiveData observers added in observeInsertElement.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Receives the action of the CTA or of the tapped slot.
     */
    interface OnContentBannerSlotsListener {
        fun onClick(ctaItemData: WidgetCtaItemData)
    }
}
