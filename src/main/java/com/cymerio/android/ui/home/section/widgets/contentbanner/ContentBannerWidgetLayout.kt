/*
 * Renders one content banner inside a FrameLayout: with null data it shows a shimmer placeholder,
 * otherwise it switches to the content view and sets margins, banner height mode, text line
 * limits, image, background, info icon, labels and corners from the data. setupData stores the
 * data, listener and promotion location that the click handlers later read, so clicks do nothing
 * useful before a non-null bind. A click on the root or the read-more button sends a promo-click
 * analytics event and passes the action to the listener, while the info icon passes the info data.
 * Each non-null bind also registers an impression tracker built with the same createPromotion
 * helper used for clicks.
 */
package com.cymerio.android.ui.home.section.widgets.contentbanner

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.cymerio.android.R
import com.cymerio.android.databinding.ViewWidgetContentBannerBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.contentbanner.ContentBannerWidgetData
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel
import com.cymerio.android.ui.home.section.widgets.setupLabelAndStrokeTint
import com.cymerio.android.utils.ScreenUtils
import com.cymerio.android.utils.extensions.setVisible

class ContentBannerWidgetLayout : FrameLayout {

    /**
     * Assigned only by a setupData call with non-null data; a later null call leaves the previous
     * value in place.
     */
    private lateinit var widgetData: ContentBannerWidgetData
    private var listener: OnContentBannerListener? = null
    private var promotionLocation: String? = null

    /**
     * Inflated with attachToRoot true, so the banner views become children of this layout as soon
     * as property initialisers run, before any constructor body.
     */
    private val binding: ViewWidgetContentBannerBinding = ViewWidgetContentBannerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Working constraints, changed on every non-null bind and then applied to the banner's
     * ConstraintLayout.
     */
    private val constraintSet: ConstraintSet = ConstraintSet()

    /**
     * Snapshot of the inflated constraints, used to reset the working set so a square ratio from
     * an earlier bind does not carry over to a wrap-content banner.
     */
    private val defaultConstraintSet: ConstraintSet = ConstraintSet()

    /**
     * Pixel margin put on both sides of the title when the info icon is visible.
     */
    private val titleMarginHorizontal: Int =
        context.resources.getDimensionPixelSize(R.dimen.content_banner_title_margin)

    /**
     * Shared by the root and the read-more button, so both run the same analytics and callback
     * path.
     */
    private val clickListener: View.OnClickListener = View.OnClickListener { handleWidgetClick(it) }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both sets can clone here because the binding was already created by the property
     * initialisers.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        constraintSet.clone(binding.contentBannerWidget)
        defaultConstraintSet.clone(binding.contentBannerWidget)
        binding.root.setOnClickListener(clickListener)
        binding.contentBannerWidgetReadMoreButton.setOnClickListener(clickListener)
        binding.contentBannerInfoImageView.setOnClickListener{ handleInfoClick(it) }
    }

    private fun handleInfoClick(view: View) {
        widgetData.info?.let { info ->
            if (!TextUtils.isEmpty(info.text) || !TextUtils.isEmpty(info.link)) {
                listener?.onContentBannerInfoClicked(info, widgetData.widgetName)
            }
        }
    }

    /**
     * Builds the analytics promotion from the given data; each property is computed on access.
     * Example: title "Sale" with no action URL gives promoId "Sale | N/A" and isClickable false; a
     * missing banner image gives creative "content".
     */
    private fun createPromotion(
        widgetData: ContentBannerWidgetData,
        widgetName: String
    ): FdAppAnalytics.PromoIndexed {
        return object : FdAppAnalytics.PromoIndexed {
            override val promoCreative: String get() {
                return widgetData.bannerImage ?: "content"
            }

            override val promoId: String get() {
                val titleText = widgetData.titleData?.text ?: "N/A"
                val urlText = widgetData.action?.url ?: "N/A"
                return "$titleText | $urlText"
            }

            override val promoName: String get() {
                return widgetName
            }

            override val isClickable: Boolean get() {
                return widgetData.action?.url != null
            }

            /**
             * Fixed at 0, matching the index passed to sendPromoClick.
             */
            override val promoTrackingIndex: Int get() {
                return 0
            }
        }
    }

    /**
     * An info object whose link and text are both empty counts as absent, which keeps the icon
     * hidden.
     */
    private fun hasDsaInfo(widgetData: ContentBannerWidgetData): Boolean {
        return widgetData.info != null &&
                (!TextUtils.isEmpty(widgetData.info?.link) || !TextUtils.isEmpty(widgetData.info?.text))
    }

    private fun handleWidgetClick(view: View) {
        // Without data or an action, a click sends neither analytics nor a listener callback.
        if (!::widgetData.isInitialized) return
        // A null action makes the click a no-op.
        widgetData.action?.let {
            val widgetName = widgetData.widgetName
            FdAppAnalytics.sendPromoClick(
                createPromotion(widgetData, widgetName),
                0,
                promotionLocation
            )
            listener?.onContentBannerWidgetClick(it)
        }
    }

    /**
     * Because withLateralPaddings has a default but is not last, callers that skip it must pass
     * promotionLocation by name.
     */
    fun setupData(
        widgetData: ContentBannerWidgetData?,
        listener: OnContentBannerListener?,
        withLateralPaddings: Boolean = true,
        promotionLocation: String?
    ) {
        this.listener = listener
        this.promotionLocation = promotionLocation

        // Null data shows child 0 and starts the shimmer; the listener and location are still
        // replaced.
        if (widgetData == null) {
            binding.contentBannerWidgetViewSwitcher.displayedChild = 0
            binding.shimmerLayout.startShimmer()
        } else {
            this.widgetData = widgetData
            binding.contentBannerWidgetViewSwitcher.displayedChild = 1

            if (withLateralPaddings) {
                // The dimension is a float and is truncated to whole pixels for the start and end
                // margins.
                val leftRightPadding =
                    context.resources.getDimension(R.dimen.content_banner_side_padding)
                val layoutParams =
                    binding.clWidgetContent.layoutParams as LayoutParams
                layoutParams.marginStart = leftRightPadding.toInt()
                layoutParams.marginEnd = leftRightPadding.toInt()
            } else {
                val layoutParams =
                    binding.clWidgetContent.layoutParams as LayoutParams
                layoutParams.marginStart = 0
                layoutParams.marginEnd = 0
            }

            if (widgetData.wrapContentHeight) {
                // Resets to the inflated constraints before applying them, which undoes the
                // 0-height 1:1 ratio set by a non-wrap bind.
                constraintSet.clone(defaultConstraintSet)
                constraintSet.applyTo(binding.contentBannerWidget)
                widgetData.contentMaxLines?.let {
                    // Line limit doubles on tablets and gains one line when there is no action
                    // label. Example: contentMaxLines 2 on a tablet with no label gives 5. A null
                    // contentMaxLines leaves the earlier limit unchanged.
                    val maxLines = if (ScreenUtils.isTablet(context)) it * 2 else it

                    if (widgetData.action?.actionLabelData == null) {
                        binding.contentBannerWidgetContentTextView.maxLines = maxLines + 1
                    } else {
                        binding.contentBannerWidgetContentTextView.maxLines = maxLines
                    }
                }
            } else {
                // Height 0 with a "1:1" ratio makes the banner square, sized from its width.
                constraintSet.constrainHeight(R.id.contentBannerWidget_Banner, 0)
                constraintSet.setDimensionRatio(R.id.contentBannerWidget_Banner, "1:1")
                constraintSet.applyTo(binding.contentBannerWidget)

                // Fixed limit of 3 lines, 6 on tablets, again plus one without an action label, so
                // 4 or 7.
                val maxLines = if (ScreenUtils.isTablet(context)) 2 * 3 else 3

                if (widgetData.action?.actionLabelData == null) {
                    binding.contentBannerWidgetContentTextView.maxLines = maxLines + 1
                } else {
                    binding.contentBannerWidgetContentTextView.maxLines = maxLines
                }
            }
            binding.contentBannerWidgetContentTextView.text = widgetData.contentText

            // Null or empty image hides the view and skips loading.
            if (TextUtils.isEmpty(widgetData.bannerImage)) {
                binding.contentBannerWidgetBannerImageView.visibility = View.GONE
            } else {
                binding.contentBannerWidgetBannerImageView.visibility = View.VISIBLE
                FdImageLoader.with(context).load(widgetData.bannerImage).into(binding.contentBannerWidgetBannerImageView)
            }

            widgetData.bottomBackgroundColor?.let { color ->
                binding.contentBannerWidgetBottomLayout.setBackgroundColor(color)
            } ?: run {
                // Clearing the background stops a color from an earlier bind from staying visible.
                binding.contentBannerWidgetBottomLayout.background = null
            }

            if (hasDsaInfo(widgetData)) {
                binding.contentBannerInfoImageView.setVisible(true)
                // adjust the margins
                val layoutParams =
                    binding.contentBannerWidgetTitleTextView.layoutParams as? ConstraintLayout.LayoutParams
                layoutParams?.let {
                    it.setMargins(
                        titleMarginHorizontal,
                        it.topMargin,
                        titleMarginHorizontal,
                        it.bottomMargin
                    )
                    // Assigning the params back makes the view pick up the new margins.
                    binding.contentBannerWidgetTitleTextView.layoutParams = it
                }
            } else {
                binding.contentBannerInfoImageView.setVisible(false)
            }

            binding.contentBannerWidgetTitleTextView.setupLabel(widgetData.titleData)
            binding.contentBannerWidgetReadMoreButton.setupLabelAndStrokeTint(widgetData.action?.actionLabelData)

            binding.contentBannerWidgetRoundedView.setupItemCorners(widgetData.cornersData)

            // Uses the same promotion builder as the click path, so impressions and clicks report
            // matching id, name and creative.
            FdAppAnalytics.registerPromotionImpressionTracker(
                listOf(createPromotion(widgetData, widgetData.widgetName)),
                widgetData.widgetName,
                promotionLocation
            )
        }
    }

    interface OnContentBannerListener {
        fun onContentBannerWidgetClick(item: WidgetCtaItemData)
        /**
         * The source passed here is the widget's name from its data.
         */
        fun onContentBannerInfoClicked(info: DsaInfoData, source: String)
    }
}
