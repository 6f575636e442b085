/*
 * Bottom sheet that asks the user to enable push notifications from the wishlist. Either button
 * records the choice through the hosting BaseActivity with the WISHLIST_SCREEN_DIALOG source, and
 * then the sheet dismisses itself. After the view is created, the logo shakes once after a 700 ms
 * delay on a main-thread handler, and onStop clears that handler so the pending shake cannot fire
 * later.
 */
package com.cymerio.android.ui.fav

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.FavPushNotificationIncentiveBottomSheetFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.pn.PnPermissionSource
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

class FavPushNotificationBottomSheetDialogFragment :
    ViewBindingBottomSheetDialogFragment<FavPushNotificationIncentiveBottomSheetFragmentBinding>() {
    companion object {
        fun newInstance() = FavPushNotificationBottomSheetDialogFragment()
    }

    /**
     * Uses the main looper so the delayed shake runs on the UI thread.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val shake = AnimationUtils.loadAnimation(viewBinding.root.context, R.anim.fav_push_notification__incentive_logo_shake)

        with(viewBinding) {
            btnActivateNotifications.setOnClickWithDebounce{ onActivateClick(it) }
            btnNoThanks.setOnClickWithDebounce{ onNoThanksClick(it) }
            if (!shake.hasStarted()) {
                handler?.postDelayed(
                    { shakeLogo(shake) },
                    700
                )
            }
        }

    }

    private fun onActivateClick(view: View) {
        (activity as BaseActivity).setPushNotificationEnabled(true, PnPermissionSource.WISHLIST_SCREEN_DIALOG)
        dismiss()
    }

    private fun onNoThanksClick(view: View) {
        (activity as BaseActivity).setPushNotificationEnabled(false, PnPermissionSource.WISHLIST_SCREEN_DIALOG)
        // Only the decline path sends this extra analytics event.
        FdAppAnalytics.sendNotificationChanged("wishlist_prompt_canceled")
        dismiss()
    }

    private fun shakeLogo(shakeAnimation: Animation) {
        // Resetting first makes the animation play from its beginning.
        shakeAnimation.reset()
        viewBinding.ivPushNotificationIncentiveLogo.startAnimation(shakeAnimation)
    }

    override fun onStop() {
        super.onStop()
        // Stopping cancels the delayed shake if the sheet closes within the 700 ms.
        clearPendingCallbacks()
    }

    private fun clearPendingCallbacks() {
        // A null token removes every pending callback and message on this handler.
        handler?.removeCallbacksAndMessages(null)
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FavPushNotificationIncentiveBottomSheetFragmentBinding
        get() = FavPushNotificationIncentiveBottomSheetFragmentBinding::inflate
    /**
     * Keeps rounded corners even when the sheet is fully expanded.
     */
    override fun forceRoundedCornersWhenExpanded(): Boolean = true
    /**
     * Skips the collapsed state, so the sheet goes straight between expanded and hidden.
     */
    override fun isSkipCollapsed(): Boolean = true
}
