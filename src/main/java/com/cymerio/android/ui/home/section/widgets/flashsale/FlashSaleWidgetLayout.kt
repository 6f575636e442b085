/*
 * Renders one flash-sale home element as a FrameLayout. setupData either shows a shimmer
 * placeholder when the element has no widget data, or fills the title, subtitles, banner or
 * background, top image and info icon, and then starts a countdown. The FlashSaleDownTimer calls
 * back into this view through onTick and onFinish, and onFinish reports the element to the
 * OnFlashSaleListener. A single click listener sends each tap to the info or action callbacks by
 * checking which view was tapped. setupData must run before any tap or timer callback, because
 * widgetData, homeElement and listener are lateinit. recycleView cancels a running countdown.
 */
package com.cymerio.android.ui.home.section.widgets.flashsale

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.home.HomeConfigHelper
import com.cymerio.android.databinding.ViewWidgetFlashSaleBinding
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeFlashSaleElement
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.flashsale.FlashSaleWidgetData
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.ui.home.section.widgets.setupLabelAndStrokeTint
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.visible

/**
 * Implements the timer listener itself, so the countdown it starts updates these views directly
 * without any adapter.
 */
class FlashSaleWidgetLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), FlashSaleDownTimer.FlashSaleDownTimerListener {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this
     * FrameLayout as soon as it is constructed.
     */
    private val binding: ViewWidgetFlashSaleBinding =
        ViewWidgetFlashSaleBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These lateinit fields are assigned only when setupData gets non-null widget data. Reading
     * them earlier throws, and the placeholder path clears the click listeners so that taps cannot
     * reach them.
     */
    private lateinit var widgetData: FlashSaleWidgetData
    /**
     * Kept so that restartTimer, recycleView and the placeholder path can cancel the countdown
     * that is running.
     */
    private var downTimer: FlashSaleDownTimer? = null
    private lateinit var listener: OnFlashSaleListener
    private lateinit var homeElement: HomeFlashSaleElement

    /**
     * The same location is passed to impression registration in setupData and to promo-click
     * analytics in the click listener.
     */
    private var promotionLocation: String? = null

    /**
     * Builds a new PromoIndexed on each call. Its getters read the given data when they are
     * accessed. For example, title "Deals" with no action URL gives the promoId "Deals | N/A".
     */
    private fun getFlashSalePromotion(
        flashSaleWidgetData: FlashSaleWidgetData,
        widgetName: String
    ): FdAppAnalytics.PromoIndexed {
        return object : FdAppAnalytics.PromoIndexed {
            override val promoId: String get() {
                return "${flashSaleWidgetData.title?.text ?: "N/A"} | ${flashSaleWidgetData.action?.url ?: "N/A"}"
            }

            override val promoName: String get() {
                return widgetName
            }

            override val promoCreative: String get() {
                return flashSaleWidgetData.bannerImage ?: "content"
            }

            override val isClickable: Boolean get() {
                // The promo is reported as clickable only when an action URL exists.
                return flashSaleWidgetData.action?.url != null
            }

            override val promoTrackingIndex: Int get() {
                return 0
            }
        }
    }

    /**
     * The config flag decides which of the two subtitle2 views is used and hides the other one. In
     * button mode, the subtitle2 data also tints the label and the stroke.
     */
    private fun setupSubtitle2() {
        if (HomeConfigHelper.isUseSubtitle2AsButtonForFlashSaleEnabled()) {
            binding.flashSaleWidgetSubtitle2TextView.visibility = View.GONE
            setupLabelAndStrokeTint(binding.flashSaleWidgetSubtitle2Button, widgetData.subtitle2)
        } else {
            binding.flashSaleWidgetSubtitle2Button.visibility = View.GONE
            setupLabel(binding.flashSaleWidgetSubtitle2TextView, widgetData.subtitle2)
        }
    }

    /**
     * Cancelling first means that binding again never leaves an older countdown still calling
     * onTick or onFinish.
     */
    private fun restartTimer() {
        //dispose existing timer
        downTimer?.cancel()

        val timer = widgetData.timer
        if (timer != null) {
            // The remaining time comes from the wall clock at bind time. For example, if endMillis
            // is 10,000 ms ahead, the countdown runs for 10,000 ms. Zero or a negative value hides
            // the timer instead.
            val timeMillisDiff: Long = timer.endMillis - System.currentTimeMillis()
            if (timeMillisDiff > 0) {
                //setup timer-values while the timer is running
                binding.flashSaleWidgetTimerTextView.visibility = View.VISIBLE
                binding.flashSaleWidgetTimerTextView.setTextColor(timer.labelTextColor)

                downTimer = FlashSaleDownTimer(timeMillisDiff, this)
                downTimer!!.start()
            } else {
                //hide the timer when the endData has passed
                //since the time at rendering is bigger than the endData-time
                binding.flashSaleWidgetTimerTextView.visibility = View.GONE
            }
        } else {
            //hide the timer when it's unavailable (invalid data)
            binding.flashSaleWidgetTimerTextView.visibility = View.GONE
        }
    }

    /**
     * Uses homeElement and listener, which setupData must already have assigned.
     */
    override fun onFinish() {
        //the counter ended
        binding.flashSaleWidgetTimerTextView.visibility = View.GONE
        listener.onFlashSaleTimerEnd(homeElement)
    }

    override fun onTick(millisUntilFinished: Long) {
        //while the counter is running, update the display on every tick
        binding.flashSaleWidgetTimerTextView.setText(FormattingUtils.getTimerText(millisUntilFinished))
    }

    /**
     * Views are matched by reference identity. For the info icon, a DsaInfoData with non-empty
     * text or link is preferred. Otherwise infoUrl is used, and if both are missing the tap does
     * nothing.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { v: View? ->
        if (v === binding.flashSaleWidgetInfoImageView) {
            // open dsaInfo or webView
            val dsaInfo = widgetData.info
            val emptyText = android.text.TextUtils.isEmpty(dsaInfo?.text)
            val emptyLink = android.text.TextUtils.isEmpty(dsaInfo?.link)
            if (dsaInfo != null && !(emptyText && emptyLink)) {
                listener.onFlashSaleInfoClicked(dsaInfo, widgetData.widgetName)
            } else {
                widgetData.infoUrl?.let { listener.onFlashSaleWidgetInfoClick(it) }
            }
        } else if (v === binding.flashSaleWidgetSubtitle2Button || v === binding.root) {
            // open action
            val widgetCtaItemData = widgetData.action
            if (widgetCtaItemData != null) {
                val widgetName = widgetData.widgetName
                FdAppAnalytics.sendPromoClick(getFlashSalePromotion(widgetData, widgetName), 0, promotionLocation)
                listener.onFlashSaleWidgetClick(widgetCtaItemData)
            }
        }
    }

    fun recycleView() {
        //this view must "stop"/cancel the timer on request (e.g.: when being recycled)
        downTimer?.cancel()
    }

    /**
     * Binds the element, and can be called again on a recycled view. Each branch below sets
     * visibility and click listeners explicitly, so nothing from an earlier binding carries over.
     */
    fun setupData(
        homeElement: HomeFlashSaleElement,
        listener: OnFlashSaleListener,
        promotionLocation: String?,
    ) {
        this.listener = listener
        this.promotionLocation = promotionLocation

        val widgetData = homeElement.widgetData
        // No data means the loading state is shown: child 0 of the switcher with the shimmer
        // running, the timer cancelled and all click listeners removed.
        if (widgetData == null) {
            downTimer?.cancel()
            binding.root.setOnClickListener(null)
            binding.flashSaleWidgetSubtitle2Button.setOnClickListener(null)
            binding.flashSaleWidgetInfoImageView.setOnClickListener(null)
            binding.flashSaleWidgetViewSwitcher.displayedChild = 0
            binding.shimmerLayout.startShimmer()
            return
        } else {
            this.widgetData = widgetData
            this.homeElement = homeElement
            binding.flashSaleWidgetViewSwitcher.displayedChild = 1
        }

        //showHide info-image based on whether there's an existing dsaInfo-object
        val info = widgetData.info
        // The info icon is shown when DsaInfoData has non-empty text or link. Otherwise it is
        // shown only when infoUrl is non-empty.
        if (info != null && !(android.text.TextUtils.isEmpty(info.text) && android.text.TextUtils.isEmpty(info.link))) {
            binding.flashSaleWidgetInfoImageView.visible()
        } else {
            binding.flashSaleWidgetInfoImageView.visibility = if (android.text.TextUtils.isEmpty(widgetData.infoUrl)
                ) View.GONE else View.VISIBLE
        }

        setupLabel(binding.flashSaleWidgetTitleTextView, widgetData.title)
        
        //subtitle1 | timer | subtitle2
        setupLabel(binding.flashSaleWidgetSubtitle1TextView, widgetData.subtitle1)
        setupSubtitle2()
        restartTimer()

        //round-corner banner
        setupItemCorners(binding.rdvFlashSaleWidgetBanner, widgetData.cornersData)

        //banner/background is one of 3 options
        //1) banner image
        //2) background-color
        //3) nothing (transparent bg color)
        val topBackgroundColor = widgetData.topBackgroundColor
        // The background is cleared first, so a recycled view with neither banner nor color ends
        // up transparent instead of keeping the old color.
        binding.flashSaleWidgetData.background = null
        // The banner image takes precedence. topBackgroundColor is applied only when there is no
        // banner image.
        if (widgetData.bannerImage != null && !widgetData.bannerImage.isNullOrEmpty()) {
            //banner
            binding.rdvFlashSaleWidgetBanner.visible()
            FdImageLoader.with(context).load(widgetData.bannerImage)
                .into(binding.flashSaleWidgetBanner)
        } else {
            binding.rdvFlashSaleWidgetBanner.gone()
            if (topBackgroundColor != null) {
                //background-color
                binding.flashSaleWidgetData.setBackgroundColor(topBackgroundColor.toInt())
            }
        }

        //load topImage
        val topImage = widgetData.topImage
        // An empty topImage string is treated the same as null and hides the view.
        if (topImage != null && topImage.isNotEmpty()) {
            binding.flashSaleWidgetTopImageView.visible()
            FdImageLoader.with(context).load(widgetData.topImage)
                .into(binding.flashSaleWidgetTopImageView)
        } else {
            binding.flashSaleWidgetTopImageView.gone()
        }

        // setting clickListeners
        val dsaInfo = widgetData.info
        // Here only null text and link are checked. A DsaInfoData whose text is an empty string
        // still gets the listener, and the click listener then decides between dsaInfo and
        // infoUrl.
        if (dsaInfo != null && (dsaInfo.text != null || dsaInfo.link != null)) {
            binding.flashSaleWidgetInfoImageView.setOnClickListener(clickListener)
        } else if (!android.text.TextUtils.isEmpty(widgetData.infoUrl)) {
            binding.flashSaleWidgetInfoImageView.setOnClickListener(clickListener)
        } else {
            binding.flashSaleWidgetInfoImageView.setOnClickListener(null)
        }
        if (widgetData.action != null) {
            binding.root.setOnClickListener(clickListener)
            // The subtitle2 button gets a listener only in button mode. When there is no action,
            // the root and the button listeners are both cleared.
            if (HomeConfigHelper.isUseSubtitle2AsButtonForFlashSaleEnabled()) {
                binding.flashSaleWidgetSubtitle2Button.setOnClickListener(clickListener)
            }
        } else {
            binding.root.setOnClickListener(null)
            binding.flashSaleWidgetSubtitle2Button.setOnClickListener(null)
        }

        // An impression tracker is registered on every successful setupData. The widget name
        // serves as both the promoName and the tracker name.
        val widgetName = widgetData.widgetName
        FdAppAnalytics.registerPromotionImpressionTracker(
            listOf(getFlashSalePromotion(widgetData, widgetName)),
            widgetName,
            promotionLocation
        )
    }

    /**
     * Callbacks for the host: action taps, the info URL, info taps with a DsaInfoData, and the end
     * of the countdown for the bound element.
     */
    interface OnFlashSaleListener {
        fun onFlashSaleWidgetClick(item: WidgetCtaItemData)

        fun onFlashSaleWidgetInfoClick(url: String)

        fun onFlashSaleInfoClicked(info: DsaInfoData, source: String)

        fun onFlashSaleTimerEnd(homeElement: HomeElement)
    }
}
