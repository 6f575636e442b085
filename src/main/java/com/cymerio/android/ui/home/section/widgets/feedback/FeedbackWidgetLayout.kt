/*
 * Shows a dismissible home-screen feedback card with thumb-up, thumb-down and close buttons, and
 * all three go through one dismiss path that differs only in its action string. setupData must run
 * before any button is clicked, because dismiss reads the lateinit homeElement and widgetData it
 * assigns. setupData binds the subtitle, stores the listener and registers one promotion
 * impression. Each click stores a dismissed flag in preferences, logs the action with the subtitle
 * text, then hands the element back to the listener.
 */
package com.cymerio.android.ui.home.section.widgets.feedback

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.databinding.ViewWidgetFeedbackBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.FdAppAnalytics.PromoIndexed
import com.cymerio.android.repositories.home.data.HomeElement
import com.cymerio.android.repositories.home.data.HomeFeedbackElement
import com.cymerio.android.repositories.home.data.feedback.FeedbackWidgetData
import com.cymerio.android.ui.home.section.widgets.setupLabel

/*
 * Common Feedback Widget Layout
 */
class FeedbackWidgetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned only in setupData, so a click before that call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeElement: HomeFeedbackElement
    private lateinit var widgetData: FeedbackWidgetData
    private var listener: OnFeedbackListener? = null
    private val binding: ViewWidgetFeedbackBinding

    interface OnFeedbackListener {
        fun onFeedbackWidgetDismiss(homeElement: HomeElement)
    }

    init {
        // With attachToParent set to true, the inflated layout becomes a child of this
        // FrameLayout.
        binding = ViewWidgetFeedbackBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.ivThumbUp.setOnClickListener { v -> onThumbUpClicked(v) }
        binding.ivThumbDown.setOnClickListener { v -> onThumbDownClicked(v) }
        binding.ivClose.setOnClickListener { v -> onCloseClicked(v) }
    }

    private fun onThumbUpClicked(view: View?) {
        dismiss("up")
    }

    private fun onThumbDownClicked(view: View?) {
        dismiss("down")
    }

    private fun onCloseClicked(view: View?) {
        dismiss("close")
    }

    private fun dismiss(action: String) {
        // The flag is written before logging and the callback, whichever button was pressed.
        PrefsUtils.setBooleanPreference("prefs_home_feedback_widget_dismissed", true)
        // If the subtitle or its text is null, Kotlin's nullable toString sends the string "null".
        FdAppAnalytics.logHomeFeedbackWidgetActionEvent(widgetData.subtitleData?.text.toString(), action)
        // Without a listener the flag and event are still recorded, but no callback runs.
        listener?.onFeedbackWidgetDismiss(homeElement)
    }

    // Tracking
    private fun getFeedbackPromotion(name: String, text: String): PromoIndexed {
        return object : PromoIndexed {
            override val promoName get() = name
            /**
             * The index is fixed at 0 because setupData registers this as the only promotion.
             */
            override val promoId get() = "$name | N/A"
            override val promoTrackingIndex get() = 0
            override val promoCreative get() = text
            override val isClickable get() = false
        }
    }

    // Setup
    fun setupData(homeElement: HomeFeedbackElement, listener: OnFeedbackListener?, promotionLocation: String?) {
        this.listener = listener
        this.homeElement = homeElement
        widgetData = homeElement.widgetData

        // Subtitle setup
        setupLabel(binding.tvFeedbackSubtitle, widgetData.subtitleData)

        // Tracking impressions
        val widgetName = widgetData.widgetName
        val promo: MutableList<PromoIndexed> = ArrayList()
        promo.add(getFeedbackPromotion(widgetName, widgetData.subtitleData?.text.toString()))
        // The impression list always holds exactly one entry, named after the widget.
        FdAppAnalytics.registerPromotionImpressionTracker(promo, widgetName, promotionLocation)
    }
}
