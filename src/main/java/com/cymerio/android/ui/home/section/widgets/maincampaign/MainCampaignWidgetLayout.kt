/*
 * Builds the home screen's main campaign widget, a horizontal snapping list of banners and
 * products with a title, subtitle, optional countdown and info icon. A shimmer placeholder shows
 * until real data arrives. The constructor wires the adapter's callbacks so that most clicks first
 * send an analytics event through FdAppAnalytics and then pass to the
 * OnMainCampaignWidgetLayoutListener. setData stores the listener, screen name and promotion
 * location that those callbacks read later, so it must run before any click is handled. setData
 * starts the countdown and recycle cancels it.
 */
package com.cymerio.android.ui.home.section.widgets.maincampaign

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.recyclerview.widget.SnapHelper
import com.cymerio.android.R
import com.cymerio.android.controls.DynamicHeightLinearLayoutManager
import com.cymerio.android.controls.LeftAlignedSnapHelper
import com.cymerio.android.databinding.ViewWidgetMainCampaignBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdFirebaseAnalyticsConverter
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.HomeMainCampaignElement
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetData
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItem
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemBanner
import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetItemContentBanner
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem
import com.cymerio.android.section.shop.PricingData
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.apicalls.models.Product

/**
 * A FrameLayout that inflates ViewWidgetMainCampaignBinding into itself and owns the list, its
 * layout manager, the snap helper and the countdown.
 */
class MainCampaignWidgetLayout : FrameLayout {

    // Data Fields
    private lateinit var binding: ViewWidgetMainCampaignBinding
    private lateinit var adapter: MainCampaignAdapter
    private lateinit var layoutManager: DynamicHeightLinearLayoutManager
    private lateinit var snapHelper: SnapHelper
    /**
     * Set only by setData; any adapter callback or info tap before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var listener: OnMainCampaignWidgetLayoutListener
    /**
     * Set only when setData gets non-null data, and compared by equality on later calls to skip a
     * full rebind.
     */
    private lateinit var widgetData: MainCampaignWidgetData
    /**
     * Read with requireNotNull by the wishlist paths, which throw IllegalArgumentException if it
     * is still null.
     */
    private var sourceScreenName: String? = null
    /**
     * Passed to every promo click and promotion impression event, and may stay null.
     */
    private var promotionLocation: String? = null
    /**
     * Replaced on each startTimer call after the old one is cancelled, so at most one countdown
     * updates the label.
     */
    private var timer: CampaignCountDownTimer? = null

    /**
     * Delegates to the three-argument constructor with null attrs and defStyle 0, so all setup
     * lives there.
     */
    constructor(context: Context) : this(context, null)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        // attachToRoot true adds the inflated layout as a child of this FrameLayout.
        binding = ViewWidgetMainCampaignBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts empty; real items arrive through adapter.setData in setData.
        val listCampaignItems: ArrayList<MainCampaignWidgetItem> = ArrayList<MainCampaignWidgetItem>()
        adapter =
            MainCampaignAdapter(
                listCampaignItems,
                object : MainCampaignAdapter.OnMainCampaignAdapterListener {
                    // Banner clicks are tracked as promo clicks before the listener sees them.
                    override fun onMainCampaignWidgetItemBannerClick(mainCampaignWidgetItemBanner: MainCampaignWidgetItemBanner) {
                        trackBannerClick(mainCampaignWidgetItemBanner)
                        listener.onMainCampaignWidgetItemBannerClick(mainCampaignWidgetItemBanner)
                    }

                    override fun onMainCampaignWidgetItemContentBannerClick(mainCampaignWidgetItemContentBanner: MainCampaignWidgetItemContentBanner) {
                        trackContentBannerClick(mainCampaignWidgetItemContentBanner)
                        listener.onMainCampaignWidgetItemContentBannerClick(
                            mainCampaignWidgetItemContentBanner
                        )
                    }

                    // Info taps on items pass straight to the listener and send no analytics
                    // event.
                    override fun onMainCampaignWidgetItemBannerInfoClick(
                        dsaInfoData: DsaInfoData,
                        source: String
                    ) {
                        listener.onMainCampaignWidgetItemInfoClick(dsaInfoData, source)
                    }

                    override fun onMainCampaignWidgetItemContentBannerInfoClick(
                        dsaInfoData: DsaInfoData,
                        source: String
                    ) {
                        listener.onMainCampaignWidgetItemInfoClick(dsaInfoData, source)
                    }

                    override fun onOpenProductChildrenForWishlistClick(
                        item: ProductsWidgetItem,
                        currentListType: String,
                        currentListDetail: String,
                        currentSourceScreenName: String
                    ) {
                        // The adapter's list type, detail and screen name arguments are not used
                        // here. The item's slot position and its gtmProductsListingType, given for
                        // both type and detail, are sent instead, along with this layout's
                        // sourceScreenName.
                        listener.onMainCampaignWidgetItemProductChildrenForFav(
                            item,
                            item.trackingSlotPosition,
                            item.gtmProductsListingType,
                            item.gtmProductsListingType,
                            requireNotNull(sourceScreenName)
                        )
                    }

                    override fun onPriceDetailsClicked(pricingData: PricingData) {
                        listener.onMainCampaignWidgetItemPriceInfoClick(pricingData)
                    }

                    override fun onProductsItemAddToWishlistClick(
                        item: ProductsWidgetItem,
                        selectedProductChildAvailabilityId: String?,
                        selectedProductChildIsConsignment: Boolean?,
                        selectedProductChildId: Long
                    ) {
                        // Analytics gets the selected child's availability and consignment flags.
                        // The listener gets only the child id.
                        trackWishlistAdd(
                            item,
                            selectedProductChildAvailabilityId,
                            selectedProductChildIsConsignment,
                            item.trackingSlotPosition
                        )
                        listener.onMainCampaignWidgetItemProductAddToFavClick(
                            item,
                            selectedProductChildId
                        )
                    }

                    override fun onProductsItemClicked(item: ProductsWidgetItem) {
                        // Tracking uses the item's own trackingSlotPosition, not the adapter
                        // position.
                        trackProductClick(item, item.trackingSlotPosition)
                        listener.onMainCampaignWidgetItemProductClick(item)
                    }

                    override fun onProductsItemRecommendationClick(item: ProductsWidgetItem) {
                        // Similar-product clicks are forwarded with no analytics event.
                        listener.onMainCampaignWidgetItemProductSimilarClick(item)
                    }
                })
        layoutManager = DynamicHeightLinearLayoutManager(binding.root.context)
        binding.mainCampaignRecyclerView.layoutManager = layoutManager
        binding.mainCampaignRecyclerView.adapter = adapter
        // The spacing between items comes from a shared dimension resource, in pixels.
        val itemDecoration =
            MainCampaignItemDecoration(
                resources.getDimensionPixelSize(R.dimen.category_banner_header_recommended_picker_spacing)
            )
        binding.mainCampaignRecyclerView.addItemDecoration(itemDecoration)
        // Snapping makes a fling settle with an item aligned by LeftAlignedSnapHelper.
        snapHelper = LeftAlignedSnapHelper()
        snapHelper.attachToRecyclerView(binding.mainCampaignRecyclerView)
        val itemAnimator: SimpleItemAnimator? = DefaultItemAnimator()
        // Turning off change animations stops DefaultItemAnimator from cross-fading items on
        // notifyDataSetChanged.
        itemAnimator!!.supportsChangeAnimations = false
        binding.mainCampaignRecyclerView.itemAnimator = itemAnimator
        // Phones show the pager indicator bound to the list. Tablets hide it and detach it.
        if (!ScreenUtils.isTablet(context)) {
            binding.mainCampaignPagerIndicator.visibility = View.VISIBLE
            binding.mainCampaignPagerIndicator.attachToRecyclerView(binding.mainCampaignRecyclerView)
        } else {
            binding.mainCampaignPagerIndicator.visibility = View.GONE
            binding.mainCampaignPagerIndicator.detachFromPager()
        }
        // The info icon's action depends on the current widgetData, which onInfoClick reads at tap
        // time.
        binding.mainCampaignInfoImageView.setOnClickListener(OnClickListener { v: View? ->
            onInfoClick()
        })
    }

    // Methods
    fun setData(
        sourceScreenName: String,
        homeElement: HomeMainCampaignElement,
        listener: OnMainCampaignWidgetLayoutListener,
        promotionLocation: String?
    ) {
        // These are stored before the null check, so even the loading state records the latest
        // listener and screen name.
        this.sourceScreenName = sourceScreenName
        this.promotionLocation = promotionLocation
        this.listener = listener
        val widgetData = homeElement.widgetData

        if (widgetData == null) {
            // No data means loading: the switcher shows child 0 with the shimmer, and the earlier
            // widgetData, if any, is kept.
            binding.mainCampaignWidgetViewSwitcher.displayedChild = 0
            binding.shimmerLayout.startShimmer()
            return
        } else if (this::widgetData.isInitialized && this.widgetData == widgetData) {
            // Equal data skips the rebind but restarts the countdown from the current time, for
            // example after recycle cancelled it.
            startTimer()
            return
        }

        this.widgetData = widgetData
        // Child 1 holds the real content.
        binding.mainCampaignWidgetViewSwitcher.displayedChild = 1
        val backgroundColor = widgetData.backgroundColor
        if (backgroundColor != null) {
            // Vertical padding is added only with a background color, so an uncolored widget sits
            // flush.
            val padding = resources.getDimension(R.dimen.widget_main_campaign_vertical_padding).toInt()
            binding.contentLayout.setPadding(0, padding, 0, padding)
            binding.contentLayout.setBackgroundColor(backgroundColor)
        } else {
            binding.contentLayout.setPadding(0, 0, 0, 0)
            binding.contentLayout.background = null
        }
        val infoData = widgetData.info
        // && binds tighter than ||, so this branch runs when info is null or has both text and
        // link empty. For example, info with empty text and link plus an empty infoUrl hides the
        // icon. The same test decides the branch in onInfoClick.
        if (infoData == null || TextUtils.isEmpty(infoData.text) && TextUtils.isEmpty(infoData.link)) {
            binding.mainCampaignInfoImageView.visibility =
                if (TextUtils.isEmpty(widgetData.infoUrl)) View.GONE else View.VISIBLE
        } else {
            binding.mainCampaignInfoImageView.visibility = View.VISIBLE
        }
        setupLabel(binding.mainCampaignTitleTextView, widgetData.title)
        setupLabel(binding.mainCampaignSubtitleTextView, widgetData.subtitle)
        // Runs after the new widgetData is stored, because startTimer reads the field.
        startTimer()
        val widgetName = widgetData.widgetName
        val gtmProductsListingType = widgetData.gtmProductsListingType
        // One listing type value fills all three listing arguments of the product impression
        // tracker.
        FdAppAnalytics.Companion.registerProductImpressionTracker(
            binding.mainCampaignRecyclerView,
            gtmProductsListingType,
            gtmProductsListingType,
            gtmProductsListingType,
            true
        )
        FdAppAnalytics.Companion.registerPromotionImpressionTracker(
            binding.mainCampaignRecyclerView, widgetName, true, promotionLocation
        )
        // The layout manager's height is reset before new items arrive, so it is measured again
        // from them.
        layoutManager.resetMaxHeight()
        // Null items become an empty list, which clears the carousel.
        adapter.setData(if (widgetData.items != null) widgetData.items else ArrayList())
        // If this view is already laid out with no layout pending, the list is refreshed now.
        // Otherwise the refresh waits for the next layout pass.
        if (isLaidOut && !isLayoutRequested) {
            layoutManager.resetMaxHeight()
            adapter.notifyDataSetChanged()
            // Auto-scroll is always stopped first, so enabling it restarts from a clean state and
            // disabling it takes effect.
            binding.mainCampaignRecyclerView.disableAndStopAutoScroll()
            if (widgetData.isAutoScrollEnabled) {
                binding.mainCampaignRecyclerView.enableAndStartAutoScroll()
            }
        } else {
            this.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // The listener removes itself so it runs once per setData, and listeners from
                    // earlier calls do not pile up.
                    v.removeOnLayoutChangeListener(this)
                    layoutManager.resetMaxHeight()
                    adapter.notifyDataSetChanged()
                    binding.mainCampaignRecyclerView.disableAndStopAutoScroll()
                    // widgetData here is the local value captured in setData, not the field.
                    if (widgetData!!.isAutoScrollEnabled) {
                        binding.mainCampaignRecyclerView.enableAndStartAutoScroll()
                    }
                }
            })
        }
    }

    fun getRecyclerView(): RecyclerView {
        // Exposes the list so callers can reach it, for example to attach their own observers.
        return binding.mainCampaignRecyclerView
    }

    fun recycle() {
        if (timer != null) {
            // Only cancels the countdown; the timer stays referenced and the next startTimer
            // cancels it again harmlessly.
            timer!!.cancel()
        }
    }

    // Inner Classes
    interface OnMainCampaignWidgetLayoutListener {
        fun onMainCampaignWidgetItemBannerClick(item: MainCampaignWidgetItemBanner)

        fun onMainCampaignWidgetItemContentBannerClick(item: MainCampaignWidgetItemContentBanner)

        fun onMainCampaignWidgetItemProductAddToFavClick(
            item: ProductsWidgetItem,
            selectedProductChildId: Long
        )

        fun onMainCampaignWidgetItemProductClick(item: ProductsWidgetItem)

        fun onMainCampaignWidgetItemProductSimilarClick(item: ProductsWidgetItem)

        /**
         * Receives the item's slot position, its listing type for both list type and detail, and
         * this layout's sourceScreenName.
         */
        fun onMainCampaignWidgetItemProductChildrenForFav(
            item: ProductsWidgetItem,
            position: Int,
            currentListType: String,
            currentListDetail: String,
            currentSourceScreenName: String
        )

        fun onMainCampaignWidgetItemInfoClick(dsaInfoData: DsaInfoData, source: String)

        /**
         * Called only with widgetData.infoUrl when the widget's info has neither text nor link.
         */
        fun onMainCampaignDsaInfoClick(url: String)

        fun onMainCampaignWidgetItemPriceInfoClick(pricingData: PricingData)
    }

    /**
     * Ticks every 1000 ms. For example, 10,000 ms left gives about ten label updates before
     * onFinish.
     */
    private inner class CampaignCountDownTimer(millisInFuture: Long) : CountDownTimer(
        millisInFuture,
        1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            // The label shows the remaining time formatted by FormattingUtils.getTimerText.
            binding.mainCampaignTimerTextView.setText(
                FormattingUtils.getTimerText(millisUntilFinished),
                *arrayOf<Any>()
            )
        }

        override fun onFinish() {
            // At the end the label hides rather than showing a zero time.
            binding.mainCampaignTimerTextView.visibility = View.GONE
        }
    }

    private fun trackWishlistAdd(
        item: ProductsWidgetItem,
        selectedProductChildAvailabilityId: String?,
        selectedProductChildIsConsignment: Boolean?,
        itemPosition: Int
    ) {
        // Nothing is sent when the item has no product.
        val product = item.product
        if (product != null) {
            val indexed =
                buildItemIndexed(
                    product,
                    selectedProductChildAvailabilityId,
                    selectedProductChildIsConsignment,
                    itemPosition
                )
            // The listing type fills three arguments, and the screen name must be set or
            // requireNotNull throws.
            FdAppAnalytics.Companion.sendWishlistAdd(
                indexed,
                item.gtmProductsListingType,
                item.gtmProductsListingType,
                item.gtmProductsListingType,
                requireNotNull(sourceScreenName)
            )
        }
    }

    private fun trackProductClick(item: ProductsWidgetItem, itemPosition: Int) {
        val product = item.product
        if (product != null) {
            val indexed = buildItemIndexed(product, null, null, itemPosition)
            // The position goes both into the built item and as its own argument.
            FdAppAnalytics.Companion.sendProductClick(
                indexed,
                itemPosition,
                item.gtmProductsListingType,
                item.gtmProductsListingType,
                item.gtmProductsListingType
            )
        }
    }

    private fun buildItemIndexed(
        product: Product,
        selectedProductChildAvailabilityId: String?,
        selectedProductChildIsConsignment: Boolean?,
        position: Int
    ): FdAppAnalytics.ItemIndexed {
        // Converts the product and the optional selected-child details into the analytics item at
        // the given position.
        return FdFirebaseAnalyticsConverter.getItem(
            product,
            selectedProductChildAvailabilityId,
            selectedProductChildIsConsignment,
            position
        )
    }

    private fun trackBannerClick(item: MainCampaignWidgetItemBanner) {
        // promotionLocation may be null if setData received none.
        FdAppAnalytics.Companion.sendPromoClick(
            item, item.trackingSlotPosition, promotionLocation
        )
    }

    private fun trackContentBannerClick(item: MainCampaignWidgetItemContentBanner) {
        // Same event as for plain banners, with the content banner's own slot position.
        FdAppAnalytics.Companion.sendPromoClick(
            item, item.trackingSlotPosition, promotionLocation
        )
    }

    private fun startTimer() {
        // The previous countdown is cancelled first, so a restart never leaves two timers writing
        // the label.
        if (timer != null) {
            timer!!.cancel()
        }
        // Reads the lateinit field, so this must run only after setData has stored non-null data,
        // as both callers ensure.
        val timerData = widgetData.timer
        if (timerData != null) {
            // For example, endMillis 5,000 ms ahead of now gives a 5,000 ms countdown. An end time
            // already past gives zero or less and hides the label.
            val timeInMillis = timerData.endMillis - System.currentTimeMillis()
            if (timeInMillis > 0) {
                binding.mainCampaignTimerTextView.visibility = View.VISIBLE
                binding.mainCampaignTimerTextView.setTextColor(timerData.labelTextColor)
                timer = CampaignCountDownTimer(timeInMillis)
                timer!!.start()
            } else {
                binding.mainCampaignTimerTextView.visibility = View.GONE
            }
        } else {
            binding.mainCampaignTimerTextView.visibility = View.GONE
        }
    }

    // DSA info with text or a link wins; otherwise the plain info URL is opened.
    private fun onInfoClick() {
        // Reads the field, so a tap before setData has stored non-null data throws
        // UninitializedPropertyAccessException.
        val infoData = widgetData.info
        if (infoData == null || TextUtils.isEmpty(infoData.text) && TextUtils.isEmpty(infoData.link)) {
            val infoUrl = widgetData.infoUrl
            // With no info content and a null infoUrl the tap does nothing.
            if (infoUrl != null) {
                listener.onMainCampaignDsaInfoClick(infoUrl)
            }
        } else {
            // The widget name is passed as the source of the info request.
            listener.onMainCampaignWidgetItemInfoClick(
                infoData,
                widgetData.widgetName
            )
        }
    }
}
