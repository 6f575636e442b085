/*
 * Shows the last screen of the profile creation flow and closes the flow when the user taps its
 * button or presses back. Both exits run the same two steps in the same order. First they send a
 * step-four creation event with a touch point chosen from the fragment arguments. Then they post
 * an empty Bundle under "request_key_close_flow", so a fragment-result listener can dismiss the
 * flow. newInstance writes the two boolean flags that the tracking step reads back.
 */
package com.cymerio.android.ui.listing.profile.end

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import com.cymerio.android.ViewBindingFragment
import com.cymerio.android.databinding.ProfileFilterEndOnboardingFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.ui.listing.profile.ProfileFilterUtils

class ProfileEndOnboardingFragment : ViewBindingFragment<ProfileFilterEndOnboardingFragmentBinding>() {

    companion object {
        fun newInstance(isCreateProfileFromBanner: Boolean = false, isCreateProfileFromOnboarding: Boolean = false): ProfileEndOnboardingFragment{
            return ProfileEndOnboardingFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("create_profile_from_banner_key", isCreateProfileFromBanner)
                    putBoolean("create_profile_from_onboarding_key", isCreateProfileFromOnboarding)
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterEndOnboardingFragmentBinding get() {
        return ProfileFilterEndOnboardingFragmentBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //handle back button
        view.isFocusableInTouchMode = true
        // The root view must be focusable in touch mode and hold focus to receive key events;
        // otherwise the key listener below never sees the back key.
        view.requestFocus()

        view.setOnKeyListener { keyView, keyCode, keyEvent ->
            onBackKey(keyView, keyCode, keyEvent)
        }
        viewBinding.profileEndButton.setOnClickListener{
            onCloseClicked(it)
        }
    }

    /**
     * The onboarding flag takes priority over the banner flag. If both are false, or arguments are
     * null (the safe call then yields null, not true), the touch point comes from
     * ProfileFilterUtils.
     */
    private fun trackCreateStep(){
        //track step
        val touchPoint =
                if( arguments?.getBoolean("create_profile_from_onboarding_key") == true){
                    FdAppAnalytics.MyProfileTouchPoint.TP_BOTTOM_SHEET
                }else if(arguments?.getBoolean("create_profile_from_banner_key") == true){
                    FdAppAnalytics.MyProfileTouchPoint.TP_BANNER
                } else{
                    ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(this)
                }

        //track final step
        FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_4, touchPoint)

    }

    /**
     * Returns true for both the down and up events of back, so the system does not also handle the
     * press. Tracking and closing run only on ACTION_UP, so one press fires them once. Every other
     * key returns false.
     */
    private fun onBackKey(view: View, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (event?.action == KeyEvent.ACTION_UP) {
                trackCreateStep()
                setFragmentResult("request_key_close_flow", Bundle())
            }
            return true

        }
        return false
    }

    private fun onCloseClicked(button: View?){
        trackCreateStep()
        setFragmentResult("request_key_close_flow", Bundle())
    }

}
