/*
 * Shows a post-order feedback prompt that first asks whether the user enjoys the app, then asks
 * for either a store rating or feedback, and then hides itself. The button listeners set in init
 * call the click handlers. Each handler records an interaction type with FdbkRatingsUtils, moves
 * the state through setFeedbackViewState and sends an analytics label. The current state is kept
 * in feedbackViewState and is saved and restored with the view's instance state. Until setupData
 * runs, feedbackActionListener stays null and a feedback-yes tap starts nothing.
 */
package com.cymerio.android.ui.thankyou.section

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ViewAnimator
import com.cymerio.android.R
import com.cymerio.android.databinding.ViewThankYouSectionFeedbackBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.section.feedback.FdbkRatingsUtils
import com.cymerio.android.utils.VersionUtils
import com.cymerio.android.utils.extensions.gone
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

private const val KEY_SUPER_VIEW_STATE = "super_view_state"
private const val KEY_FEEDBACK_VIEW_STATE = "feedback_view_state"

// Feedback view states; the visible ones select the animator's children in order
private const val STATE_HIDDEN = 0
private const val STATE_ENJOY = 1
private const val STATE_START_RATE = 2
private const val STATE_START_FEEDBACK = 3

class ThankYouFeedbackWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewThankYouSectionFeedbackBinding.inflate(LayoutInflater.from(context), this, true)

    private var feedbackActionListener: FeedbackActionListener? = null

    /**
     * Starts at STATE_ENJOY, but setupData and onRestoreInstanceState both overwrite it; only
     * setFeedbackViewState changes what is shown.
     */
    private var feedbackViewState = STATE_ENJOY

    init {

        binding.orderCheckoutFeedbackLayout.findViewById<View>(R.id.orderCheckoutFeedbackEnjoyNo)
            .setOnClickListener { onEnjoyNoClicked() }

        binding.orderCheckoutFeedbackLayout.findViewById<View>(R.id.orderCheckoutFeedbackEnjoyYes)
            .setOnClickListener { onEnjoyYesClicked() }

        binding.orderCheckoutFeedbackLayout.findViewById<View>(R.id.orderCheckoutFeedbackRateNo)
            .setOnClickListener { onRateNoClicked() }

        binding.orderCheckoutFeedbackLayout.findViewById<View>(R.id.orderCheckoutFeedbackRateYes)
            .setOnClickListener { onRateYesClicked() }

        binding.orderCheckoutFeedbackLayout.findViewById<View>(R.id.orderCheckoutFeedbackImproveNo)
            .setOnClickListener { onFeedbackNoClicked() }

        binding.orderCheckoutFeedbackLayout.findViewById<View>(R.id.orderCheckoutFeedbackImproveYes)
            .setOnClickListener { onFeedbackYesClicked() }
    }

    private fun onEnjoyYesClicked() {
        FdbkRatingsUtils.setLastInteractionType(1)
        setFeedbackViewState(STATE_START_RATE)
        sendFeedbackAnalytics("enjoy-yes")
    }

    private fun onEnjoyNoClicked() {
        FdbkRatingsUtils.setLastInteractionType(1)
        setFeedbackViewState(STATE_START_FEEDBACK)
        sendFeedbackAnalytics("enjoy-no")
    }

    private fun onRateYesClicked() {
        FdbkRatingsUtils.setLastInteractionType(3)
        // The store link is read from the remote config key fdbk_store_rating_url, and the prompt
        // is hidden right after the store is opened.
        VersionUtils.openPlayStore(context, FirebaseRemoteConfig.getInstance().getString("fdbk_store_rating_url"))
        setFeedbackViewState(STATE_HIDDEN)
        sendFeedbackAnalytics("rate-yes")
    }

    private fun onRateNoClicked() {
        FdbkRatingsUtils.setLastInteractionType(2)
        setFeedbackViewState(STATE_HIDDEN)
        sendFeedbackAnalytics("rate-no")
    }

    private fun onFeedbackYesClicked() {
        FdbkRatingsUtils.setLastInteractionType(4)
        // With no listener set by setupData, the tap still hides the prompt and sends analytics
        // but starts no activity.
        feedbackActionListener?.startFeedbackActivity()
        setFeedbackViewState(STATE_HIDDEN)
        sendFeedbackAnalytics("feedback-yes")
    }

    private fun onFeedbackNoClicked() {
        FdbkRatingsUtils.setLastInteractionType(2)
        setFeedbackViewState(STATE_HIDDEN)
        sendFeedbackAnalytics("feedback-no")
    }

    private fun sendFeedbackAnalytics(feedback: String) {
        FdAppAnalytics.sendFeedback(feedback)
    }

    /**
     * Stores the state before showing it, so onSaveInstanceState saves whatever was last
     * requested. The three visible states map to animator children 0, 1 and 2, while STATE_HIDDEN
     * or any unknown value calls gone() on the whole widget.
     */
    private fun setFeedbackViewState(viewState: Int) {
        feedbackViewState = viewState
        when (viewState) {
            STATE_HIDDEN -> gone()
            STATE_ENJOY -> binding.orderCheckoutFeedbackLayout.findViewById<ViewAnimator>(R.id.orderCheckoutFeedbackViewAnimator)
                .displayedChild = 0
            STATE_START_RATE -> binding.orderCheckoutFeedbackLayout.findViewById<ViewAnimator>(R.id.orderCheckoutFeedbackViewAnimator)
                .displayedChild = 1
            STATE_START_FEEDBACK -> binding.orderCheckoutFeedbackLayout.findViewById<ViewAnimator>(R.id.orderCheckoutFeedbackViewAnimator)
                .displayedChild = 2
            else -> gone()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // The saved bundle wraps the parent's state under KEY_SUPER_VIEW_STATE, and super receives
        // only that entry.
        super.onRestoreInstanceState((state as Bundle?)?.getParcelable(KEY_SUPER_VIEW_STATE))
        // A null state gives STATE_HIDDEN and a bundle without the key gives STATE_ENJOY.
        // Otherwise the saved value is used; for example, 2 shows the rate question again as
        // animator child 1.
        feedbackViewState =
            (state as Bundle?)?.getInt(KEY_FEEDBACK_VIEW_STATE, STATE_ENJOY) ?: STATE_HIDDEN
        setFeedbackViewState(feedbackViewState)
    }

    override fun onSaveInstanceState(): Parcelable {
        super.onSaveInstanceState()
        val bundle = Bundle()
        // The parent state goes in its own entry next to feedbackViewState, using the same keys
        // that onRestoreInstanceState reads.
        bundle.putParcelable(KEY_SUPER_VIEW_STATE, super.onSaveInstanceState())
        bundle.putInt(KEY_FEEDBACK_VIEW_STATE, feedbackViewState)
        return bundle
    }

    /**
     * Stores the listener used by the feedback-yes tap, then shows the enjoy question when
     * shouldShowFeedback is true and hides the widget otherwise.
     */
    fun setupData(shouldShowFeedback: Boolean, listener: FeedbackActionListener) {
        this.feedbackActionListener = listener
        setFeedbackViewState(if (shouldShowFeedback) STATE_ENJOY else STATE_HIDDEN)
    }

    interface FeedbackActionListener {
        fun startFeedbackActivity()
    }
}
