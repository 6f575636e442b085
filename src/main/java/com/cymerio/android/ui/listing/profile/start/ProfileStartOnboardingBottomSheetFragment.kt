/*
 * A bottom sheet that introduces profile creation and offers two buttons: customize and remind me
 * later. When its view is created it saves the last-onboarding timestamp through its ViewModel and
 * sends analytics step STEP_0. Each button sends its own step, clears shouldTrackDismiss and then
 * dismisses the sheet. Because of that, onDismiss sends STEP_1_2 only when the sheet closes
 * without a button. Customize also opens ProfileFilterBottomSheetFragment on the same fragment
 * manager.
 */
package com.cymerio.android.ui.listing.profile.start

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.cymerio.android.databinding.ProfileFilterStartOnboardingFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.ui.listing.profile.ProfileFilterBottomSheetFragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileStartOnboardingBottomSheetFragment : Hilt_ProfileStartOnboardingBottomSheetFragment<ProfileFilterStartOnboardingFragmentBinding>() {

    companion object {
        fun newInstance(): ProfileStartOnboardingBottomSheetFragment {
            return ProfileStartOnboardingBottomSheetFragment()
        }
    }

    private val viewModel: ProfileStartOnboardingViewModel by viewModels()

    @JvmName("viewModelOf")
    private fun getViewModel(): ProfileStartOnboardingViewModel {
        return viewModel
    }

    /**
     * Starts true. Both button handlers set it to false before calling dismiss(), which lets
     * onDismiss tell a button close from any other close and skip its own event.
     */
    private var shouldTrackDismiss: Boolean = true

    private fun remindMeLater() {
        shouldTrackDismiss = false
        FdFirebaseAnalyticsGa4.sendProfileCreateStep(
            FdAppAnalytics.MyProfileCreateFlowStep.STEP_1_3,
            FdAppAnalytics.MyProfileTouchPoint.TP_BOTTOM_SHEET
        )
        dismiss()
    }

    private fun customize() {
        shouldTrackDismiss = false
        FdFirebaseAnalyticsGa4.sendProfileCreateStep(
            FdAppAnalytics.MyProfileCreateFlowStep.STEP_1_1,
            FdAppAnalytics.MyProfileTouchPoint.TP_BOTTOM_SHEET
        )
        // The sheet is dismissed before the next one is shown. fragmentManager is read after
        // dismiss() and may be null; if so, no profile sheet appears, although STEP_1_1 has
        // already been sent.
        dismiss()
        fragmentManager?.let {
            ProfileFilterBottomSheetFragment.newInstance(
                "screen_create_profile",
                true
            ).show(it, null)
        }
    }

    private fun onCustomizeClick(view: View) {
        customize()
    }

    private fun onRemindMeLaterClick(view: View) {
        remindMeLater()
    }

    override fun isSkipCollapsed(): Boolean = true

    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterStartOnboardingFragmentBinding = ProfileFilterStartOnboardingFragmentBinding::inflate

    override fun onDismiss(dialog: DialogInterface) {
        // A button close has already sent STEP_1_1 or STEP_1_3, so STEP_1_2 marks only other
        // closes. super.onDismiss must still run in every case to finish closing the dialog.
        if (shouldTrackDismiss)
            FdFirebaseAnalyticsGa4.sendProfileCreateStep(
                FdAppAnalytics.MyProfileCreateFlowStep.STEP_1_2,
                FdAppAnalytics.MyProfileTouchPoint.TP_BOTTOM_SHEET
            )
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.profileStartCustomizeButton.setOnClickListener { onCustomizeClick(it) }
        viewBinding.profileStartRemindMeLaterButton.setOnClickListener { onRemindMeLaterClick(it) }

        // This runs on each view creation, so a recreated view saves the timestamp again and sends
        // STEP_0 a second time.
        getViewModel().saveLastProfileOnboardingTimestamp()
        FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_0, FdAppAnalytics.MyProfileTouchPoint.TP_BOTTOM_SHEET)
    }
}
