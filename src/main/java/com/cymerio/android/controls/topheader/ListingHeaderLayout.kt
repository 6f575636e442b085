/*
 * Shows a listing's top header from a TopHeader: background colour, optional title and subtitle,
 * and an optional image in a rounded container. The constructor inflates the binding, reads the
 * corner percentage once and hides every part. setup fills the views and resets visibility and
 * click state on each call, so it can run again on the same instance. Each setup registers a promo
 * impression. When an image and an action are both present, a click sends a promo click and then
 * notifies the listener.
 */
package com.cymerio.android.controls.topheader

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.cymerio.android.R
import com.cymerio.android.databinding.LayoutListingHeaderBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.utils.CommonUtils
import com.cymerio.apicalls.models.TopHeader
import com.cymerio.apicalls.models.War3Action
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class ListingHeaderLayout : FrameLayout {

    private lateinit var binding: LayoutListingHeaderBinding
    /**
     * Set once at construction and reused by every setup call; it is applied only when it falls in
     * 0 to 100.
     */
    private var cornerRadiusPercent: Int? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = LayoutListingHeaderBinding.inflate(LayoutInflater.from(context), this, true)
        // The remote config long is narrowed to Int here, so this view keeps the value read at
        // construction.
        cornerRadiusPercent = FirebaseRemoteConfig.getInstance().getLong("round_view_radius_percentage").toInt()

        // Hidden until setup decides which parts have content.
        with(binding) {
            titleTextView.visibility = View.GONE
            subtitleTextView.visibility = View.GONE
            roundedContainer.visibility = View.GONE
        }
    }

    /**
     * Builds the promo description used for both the impression and the click. For example, title
     * "Sale" with no action gives the id "Sale | N/A", and an empty image makes it non-clickable.
     */
    private fun getPromoItem(topHeader: TopHeader): FdAppAnalytics.PromoIndexed {
        return object : FdAppAnalytics.PromoIndexed {
            override val promoId: String get() {
                return "${topHeader.title ?: "N/A"} | ${topHeader.action?.url ?: "N/A"}"
            }

            override val promoName: String get() = "Top Banner Listing"
            override val promoCreative: String get() = topHeader.image ?: ""
            override val isClickable: Boolean get() = !topHeader.image.isNullOrEmpty()
            override val promoTrackingIndex: Int get() = 0
        }
    }

    fun setup(topHeader: TopHeader, listener: ListingHeaderLayoutListener) {
        with(binding) {
            root.setBackgroundColor(CommonUtils.parseColor(topHeader.backgroundColor, Color.WHITE))

            if (TextUtils.isEmpty(topHeader.title)) {
                titleTextView.visibility = View.GONE
            } else {
                titleTextView.visibility = View.VISIBLE
                titleTextView.text = topHeader.title
            }

            if (TextUtils.isEmpty(topHeader.subtitle)) {
                subtitleTextView.visibility = View.GONE
            } else {
                subtitleTextView.visibility = View.VISIBLE
                subtitleTextView.text = topHeader.subtitle
            }

            // Drops any listener left by an earlier setup call. A new listener is added below only
            // when both an image and an action exist, so a reused view never keeps a stale click
            // target.
            root.setOnClickListener(null)
            root.isClickable = false

            if (TextUtils.isEmpty(topHeader.image)) {
                roundedContainer.visibility = View.GONE
            } else {
                if (topHeader.dShape != null && cornerRadiusPercent != null) {
                    val percent = cornerRadiusPercent!!
                    // A value such as 150 or -5 skips setCorners and leaves the container's
                    // corners as they were.
                    if (percent in 0..100) {
                        roundedContainer.setCorners(false, true, false, true, percent)
                    }
                }
                roundedContainer.visibility = View.VISIBLE
                FdImageLoader.with(context).load(topHeader.image).error(R.drawable.ic_image_load_error).into(bannerImageView)

                topHeader.action?.let { action ->
                    root.setOnClickListener {
                        FdAppAnalytics.sendPromoClick(getPromoItem(topHeader), 0, "Listing")
                        listener.onListingHeaderClick(action)
                    }
                }
            }

            // Runs on every call, even when no image is shown, so headers with only text also
            // record an impression.
            FdAppAnalytics.registerPromotionImpressionTracker(listOf(getPromoItem(topHeader)), "Top Header", "Listing")
        }
    }

    interface ListingHeaderLayoutListener {
        fun onListingHeaderClick(action: War3Action)
    }
}
