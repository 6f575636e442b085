/*
 * Shows the onboarding screen for push notifications, with an optional progress bar, a remote
 * image, and accept and decline buttons. Each path that ends the screen stores the push setting,
 * sends an analytics event, marks the onboarding page as displayed through PnUtils, and then calls
 * the host's NotificationMainFragmentListener, which checkFragmentListenerImplementation must have
 * set. On Android 13 and later, accepting starts a runtime permission request, and that request's
 * callback finishes the flow. On older versions, accepting finishes the flow at once.
 */
package com.cymerio.android.ui.consent.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.databinding.NotificationFragmentMainBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.image.FdImageLoader
import com.cymerio.android.pn.PnPermissionSource
import com.cymerio.android.pn.PnUtils
import com.cymerio.android.repositories.customer.OnboardingConfigHelper
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationMainFragment : Hilt_NotificationMainFragment() {
    private lateinit var fragmentListener: NotificationMainFragmentListener
    private lateinit var viewBinding: NotificationFragmentMainBinding
    /**
     * Only used on Android 13 and later; its result is handled by the callback registered in
     * onViewCreated.
     */
    private lateinit var requestNotificationPermissionLauncher: ActivityResultLauncher<String>

    interface NotificationMainFragmentListener {
        fun onNotificationMainUserActionCompleted()
    }

    override fun onGetActionBarMode(): Int {
        return 0
    }

    override fun checkFragmentListenerImplementation() {
        this.fragmentListener = getFragmentListener() as NotificationMainFragmentListener
    }

    override fun onGetFragmentLayoutId(): Int {
        return R.layout.notification_fragment_main
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.viewBinding = NotificationFragmentMainBinding.bind(this.requireContentRoot())
        this.requestNotificationPermissionLauncher = registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                // A granted result enables push only while the fragment is attached to a
                // BaseActivity, but the page is still marked displayed and the listener is still
                // called below.
                if (activity != null && (requireActivity() is BaseActivity)) {
                    PnUtils.setPushEnabled(true)
                    FdAppAnalytics.sendNotificationChanged("onboarding_enabled")
                }
            } else {
                FdAppAnalytics.sendNotificationChanged("onboarding_canceled")
                PnUtils.setPushEnabled(false)
            }

            // Both grant and denial end here, so the host moves on whichever way the user
            // answered.
            PnUtils.setOnboardingPageDisplayed()
            fragmentListener.onNotificationMainUserActionCompleted()
        }

        // Stays -1 when the fragment was created without arguments, which hides the progress bar.
        var numberOfSteps = -1
        if (arguments != null) {
            val args = requireArguments()
            numberOfSteps = args.getInt(ARG_SCREEN_NUMBERS, -1)
        }

        if (numberOfSteps <= 0) {
            viewBinding.progressBar.setVisibility(View.GONE)
        } else {
            viewBinding.progressBar.setVisibility(View.VISIBLE)
            viewBinding.progressBar.max = 100
            // This is integer division, so 4 steps shows 25 of 100, and 3 steps shows 33.
            viewBinding.progressBar.progress = 100 / numberOfSteps
        }

        FdImageLoader.with(viewBinding.notificationImage.getContext())
            .load(OnboardingConfigHelper.notificationImageUrl)
            .sizeOriginal()
            .into(viewBinding.notificationImage)

        viewBinding.acceptAllButton.setOnClickListener {
            if (activity != null && (requireActivity() is BaseActivity)) {
                // Below Android 13, posting notifications needs no runtime permission, so push is
                // enabled and the screen completes right away.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    requestNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                } else {
                    (requireActivity() as BaseActivity).checkNotificationActive(
                        false,
                        PnPermissionSource.ONBOARDING_SCREEN
                    )
                    PnUtils.setPushEnabled(true)
                    FdAppAnalytics.sendNotificationChanged("onboarding_enabled")
                    PnUtils.setOnboardingPageDisplayed()
                    fragmentListener.onNotificationMainUserActionCompleted()
                }
            }
        }
        // Unlike accept, decline needs no activity check and always completes the screen.
        viewBinding.declineAllButton.setOnClickListener {
            FdAppAnalytics.sendNotificationChanged("onboarding_canceled")
            PnUtils.setPushEnabled(false)
            PnUtils.setOnboardingPageDisplayed()
            fragmentListener.onNotificationMainUserActionCompleted()
        }
    }

    companion object {
        private const val ARG_SCREEN_NUMBERS = "arg_screen_numbers"

        /**
         * Leaves arguments null, so onViewCreated hides the progress bar.
         */
        @JvmStatic
        fun newInstance(): NotificationMainFragment {
            return NotificationMainFragment()
        }

        @JvmStatic
        fun newInstance(allScreenNumbers: Int): NotificationMainFragment {
            val fragment = NotificationMainFragment()
            val args = Bundle()
            args.putInt(ARG_SCREEN_NUMBERS, allScreenNumbers)
            fragment.setArguments(args)
            return fragment
        }
    }
}
