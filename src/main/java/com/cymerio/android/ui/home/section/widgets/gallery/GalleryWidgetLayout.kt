/*
 * Shows one gallery home widget. While the element has no widget data it shows a shimmer
 * placeholder; once data arrives it shows a banner image, a title, a subtitle, an action label and
 * corner styling. setupData must run first: it stores the listener, promotion location, element
 * and data, and registers one promotion for impression tracking. A click anywhere on the layout
 * sends a promo click built from the same stored data, then passes the stored element to the
 * listener. Clicks before any data has arrived do nothing.
 */
package com.cymerio.android.ui.home.section.widgets.gallery

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.databinding.ViewWidgetGalleryBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.repositories.home.data.HomeGalleryElement
import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetData
import com.cymerio.android.ui.home.section.widgets.setupItemCorners
import com.cymerio.android.ui.home.section.widgets.setupLabel

class GalleryWidgetLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Set together with homeElement, and only in the non-null branch of setupData, so the
     * initialization check in dispatchClick covers both fields.
     */
    private lateinit var widgetData: GalleryWidgetData
    private lateinit var homeElement: HomeGalleryElement
    private var listener: OnGalleryWidgetListener? = null
    private var promotionLocation: String? = null

    private val binding: ViewWidgetGalleryBinding = ViewWidgetGalleryBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // The whole frame is the touch target.
        setOnClickListener { view -> onLayoutClick(this, view) }
    }

    private fun onLayoutClick(layout: GalleryWidgetLayout, view: View) {
        layout.dispatchClick()
    }

    /**
     * The getters read the captured widgetData each time they are accessed, and missing values
     * fall back to "N/A". For example, title text "Sale" with no action gives promoId "Sale |
     * N/A". isClickable is true when items is non-empty or an action exists, because && binds
     * tighter than ||. The tracking index is always 0 because this widget holds a single
     * promotion.
     */
    private fun createPromotion(widgetData: GalleryWidgetData): FdAppAnalytics.PromoIndexed {
        val widgetName = widgetData.widgetName

        return object : FdAppAnalytics.PromoIndexed {

            override val promoCreative: String
                get() = widgetData.bannerImage ?: "N/A"

            override val promoId: String
                get() = "${widgetData.title?.text ?: "N/A"} | ${widgetData.action?.url ?: "N/A"}"

            override val promoName: String
                get() = widgetName.toString()

            override val isClickable: Boolean
                get() = widgetData.items != null && widgetData.items!!.isNotEmpty() || widgetData.action != null

            override val promoTrackingIndex: Int
                get() = 0

        }
    }

    private fun dispatchClick() {
        // Guards clicks that arrive before setupData has received non-null data, since reading an
        // unset lateinit field would throw.
        if (!::widgetData.isInitialized) return
        FdAppAnalytics.sendPromoClick(createPromotion(widgetData), 0, promotionLocation)
        listener?.onGalleryWidgetClick(homeElement)
    }

    fun setupData(homeElement: HomeGalleryElement, listener: OnGalleryWidgetListener?, promotionLocation: String?) {
        this.listener = listener
        this.promotionLocation = promotionLocation

        val widgetData = homeElement.widgetData

        // In the placeholder branch the stored element and data are left as they were, so an
        // earlier non-null setup still drives clicks.
        if (widgetData == null) {
            binding.galleryWidgetViewSwitcher.displayedChild = 0
            binding.shimmerLayout.startShimmer()
        } else {
            binding.shimmerLayout.stopShimmer()
            binding.galleryWidgetViewSwitcher.displayedChild = 1
            this.homeElement = homeElement
            this.widgetData = widgetData

            FdImageLoader.with(context)
                .load(widgetData.bannerImage)
                .into(binding.galleryBannerIv)

            setupLabel(binding.galleryTitleTv, widgetData.title)

            setupLabel(binding.gallerySubtitleTv, widgetData.subtitle)

            setupLabel(binding.galleryActionTv, widgetData.action?.actionLabelData)

            setupItemCorners(binding.rdvGalleryWidgetBanner, widgetData.cornersData)
            val widgetName = widgetData.widgetName
            // A one-element list, because the widget tracks only its own banner as a promotion.
            val list = ArrayList<FdAppAnalytics.PromoIndexed>()
            list.add(createPromotion(widgetData))

            FdAppAnalytics.registerPromotionImpressionTracker(list, widgetName, promotionLocation)
        }
    }

    interface OnGalleryWidgetListener {
        fun onGalleryWidgetClick(homeGalleryElement: HomeGalleryElement)
    }
}
