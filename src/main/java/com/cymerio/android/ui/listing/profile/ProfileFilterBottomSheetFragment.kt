/*
 * Wraps the profile filter flow in a bottom sheet. The factory stores the first screen and the
 * onboarding flag as arguments. onViewCreated passes them on to a ProfileFilterRootFragment placed
 * in the sheet's container. Back presses go to that root first, so its inner navigation unwinds
 * before the sheet's own back handling runs.
 */
package com.cymerio.android.ui.listing.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.R
import com.cymerio.android.ViewBindingBottomSheetDialogFragment
import com.cymerio.android.databinding.ProfileFilterBottomSheetFragmentBinding

/**
 * Bottom sheet that hosts [ProfileFilterRootFragment].
 */
class ProfileFilterBottomSheetFragment : ViewBindingBottomSheetDialogFragment<ProfileFilterBottomSheetFragmentBinding>() {

    companion object {
        /**
         * Uses the root fragment's own argument keys, so onViewCreated can read the values back
         * unchanged and pass them on; a null firstScreen makes the root start on the plain profile
         * list.
         */
        fun newInstance(firstScreen: String?, isOnboardingMode: Boolean = false): ProfileFilterBottomSheetFragment {
            return ProfileFilterBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString(ProfileFilterRootFragment.FIRST_SCREEN, firstScreen)
                    putBoolean(ProfileFilterRootFragment.KEY_IS_ONBOARDING_MODE, isOnboardingMode)
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterBottomSheetFragmentBinding
        get() = ProfileFilterBottomSheetFragmentBinding::inflate

    override fun isSkipCollapsed(): Boolean = true

    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    override fun onBackPressed(): Boolean {
        // container of the root fragment in the sheet layout
        val childFragment = childFragmentManager.findFragmentById(R.id.profile_filter_bottom_sheet_root) as? ProfileFilterRootFragment
        // Falls back to the base handler only when no root fragment is found in the container; if
        // the root exists and returns false because its stack is empty, that false is returned as
        // is.
        return childFragment?.onBackPressed() ?: super.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs only on first creation; after recreation the child fragment manager restores the
        // root itself, and replacing it again would discard its restored navigation.
        if (savedInstanceState == null) childFragmentManager.beginTransaction().apply {
            replace(
                R.id.profile_filter_bottom_sheet_root,
                ProfileFilterRootFragment.newInstance(
                    arguments?.getString(ProfileFilterRootFragment.FIRST_SCREEN),
                    arguments?.getBoolean(ProfileFilterRootFragment.KEY_IS_ONBOARDING_MODE) ?: false
                )
            )
        }.commit()
    }
}
