/*
 * Drives the profile filter flow inside one child container. onViewCreated places the first screen
 * without a back-stack entry, then registers this fragment as the result listener for eight
 * request keys. Child screens post results under those keys, and onFragmentResult maps each key to
 * a transition: push a screen, pop back, close the hosting sheet or show DSA info. Every pushed
 * entry is tagged back_stack_pos_N, where N is the stack depth at push time, so the first pushed
 * entry carries the base tag and popping to it inclusive returns to the first screen. Back presses
 * pop one entry and report false once only the first screen remains.
 */
package com.cymerio.android.ui.listing.profile

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentResultListener
import com.cymerio.android.BaseFragment
import com.cymerio.android.R
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.section.shop.DefaultWebFragment
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.ui.listing.profile.create.ProfileFilterCreateEditFragment
import com.cymerio.android.ui.listing.profile.details.ProfileFilterDetailFragment
import com.cymerio.android.ui.listing.profile.end.ProfileEndOnboardingFragment
import com.cymerio.android.ui.listing.profile.list.ProfileFilterListFragment
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterFragment
import com.cymerio.android.ui.listing.profile.panel.grid.ProfileFilterGridFragment
import com.cymerio.android.ui.listing.profile.panel.mix.ProfileFilterMixFragment
import com.cymerio.android.ui.listing.profile.panel.vlist.ProfileFilterVListFragment
import com.cymerio.android.ui.widgets.InfoDsaBottomSheetDialogFragment

/**
 * Root screen of the profile filter flow.
 *
 * It owns a child navigation container and uses Fragment Result API
 * to coordinate transitions between list/create/detail screens.
 */
class ProfileFilterRootFragment : BaseFragment(), FragmentResultListener, DefaultWebFragment.DefaultWebFragmentListener {

    /**
     * REQUEST_KEY_* names the result channels this fragment listens on. RESULT_KEY_* and
     * MAIN_ACTION_SET_CURRENT name values read from each result bundle. FIRST_SCREEN with the
     * SCREEN_* values picks the starting screen.
     */
    companion object {
        const val REQUEST_KEY_CLOSE_FLOW = "request_key_close_flow"
        const val REQUEST_KEY_END_ONBOARDING = "request_key_end_onboarding"
        const val REQUEST_KEY_EDIT_FILTER = "request_key_edit_filter"
        const val REQUEST_KEY_POP_ALL = "request_key_pop_all"
        const val REQUEST_KEY_EDIT_PROFILE = "request_key_edit_profile"
        const val REQUEST_KEY_PROFILE_DETAILS = "request_key_profile_details"
        const val REQUEST_KEY_GO_BACK = "request_key_go_back"
        const val REQUEST_KEY_DSA_INFO = "request_key_dsa_info"

        const val RESULT_KEY_PROFILE_ID = "result_key_profile_id"
        const val RESULT_KEY_IS_ONBOARDING_MODE = "result_key_is_onboarding_mode"
        const val RESULT_KEY_FILTER_KEY = "result_key_filter_key"
        const val RESULT_KEY_FILTER_DISPLAY_TYPE = "result_key_filter_display_type"
        const val RESULT_KEY_GO_TO_NEXT_FILTER = "result_key_go_to_next_filter"
        const val RESULT_KEY_CREATE_PROFILE_FROM_BANNER = "result_key_create_profile_from_banner"
        const val RESULT_KEY_IS_EDIT_MODE = "result_key_is_edit_mode"
        const val RESULT_KEY_DSA_SOURCE = "result_key_dsa_source"
        const val RESULT_KEY_DSA_TEXT = "result_key_dsa_text"
        const val RESULT_KEY_DSA_LINK = "result_key_dsa_link"
        const val MAIN_ACTION_SET_CURRENT = "main_action_set_current"

        const val FIRST_SCREEN = "first_screen"
        const val KEY_IS_ONBOARDING_MODE = "key_is_onboarding_mode"

        const val SCREEN_CREATE_PROFILE_WITH_FILTERS = "screen_create_profile_with_filters"

        const val SCREEN_LIST_PROFILE = "screen_list_profile"
        const val SCREEN_CREATE_PROFILE = "screen_create_profile"
        const val SCREEN_SET_CURRENT_PROFILE = "screen_set_current_profile"

        @JvmStatic
        fun newInstance(
            firstScreen: String?,
            isOnboardingMode: Boolean = false,
        ) = ProfileFilterRootFragment().apply {
            arguments = Bundle().apply {
                putString(FIRST_SCREEN, firstScreen)
                putBoolean(KEY_IS_ONBOARDING_MODE, isOnboardingMode)
            }
        }
    }

    override fun onGetFragmentLayoutId(): Int = R.layout.profile_filter_root_fragment
    override fun onGetActionBarMode(): Int = 0

    /**
     * Matches the first entry ever pushed, because backStackPositionTag() yields position 0 when
     * the stack is empty; popping to it inclusive clears every pushed screen.
     */
    private fun baseBackStackTag(): String = "back_stack_pos_0"

    /**
     * Read while the transaction is built, before commit runs, so it gives the depth below the new
     * entry: pushing onto an empty stack gives back_stack_pos_0, and pushing onto a stack of two
     * gives back_stack_pos_2.
     */
    private fun backStackPositionTag(): String = "back_stack_pos_" + childFragmentManager.backStackEntryCount

    /**
     * Returns true whenever it consumed the press by popping; with an empty stack the first screen
     * is showing, and false lets the caller handle back.
     */
    override fun onBackPressed(): Boolean {
        // A ProfileFilterFragment on top is asked to cancel its filter selection before it is
        // popped; any other screen is popped without that call.
        return if (childFragmentManager.backStackEntryCount > 0) {
            (childFragmentManager.findFragmentById(R.id.contentContainer) as? ProfileFilterFragment<*>)
                ?.cancelFilterSelection()
            childFragmentManager.popBackStack()
            true
        } else {
            false
        }
    }

    private fun replaceFragmentWithBackStack(nextFragment: Fragment) {
        replaceFragment(nextFragment, true)
    }

    /**
     * Swaps the single content container; the first screen is added with addToBackstack false, so
     * back from it leaves this fragment.
     */
    private fun replaceFragment(
        nextFragment: Fragment,
        addToBackstack: Boolean,
    ) {
        childFragmentManager.beginTransaction().apply {
            replace(R.id.contentContainer, nextFragment)
            if (addToBackstack) {
                addToBackStack(backStackPositionTag())
            }
        }.commit()
    }

    /**
     * Picks the panel for one filter from its display type. Type 1 gives a vertical list and type
     * 2 gives a grid, unless ProfileFilterConfigHelper.useHorizontalGridForFilters(filterKey)
     * holds, in which case both give the mix panel. Any other type opens nothing, including 0 when
     * the result lacks the key. Example: type 2 with a key the helper rejects pushes
     * ProfileFilterGridFragment.
     */
    private fun openFilterScreen(
        profileId: Long,
        filterKey: String?,
        filterDisplayType: Int,
        isGoToNextFilter: Boolean,
        isEditMode: Boolean,
        isOnboardingMode: Boolean,
        isFromBannerMode: Boolean,
    ) {
        // A missing filter key ends here with no screen change.
        if (filterKey == null) return

        val filterFragment: ProfileFilterFragment<*>? = when (filterDisplayType) {
            1 -> {
                if (ProfileFilterConfigHelper.useHorizontalGridForFilters(filterKey)) {
                    ProfileFilterMixFragment.newInstance(
                        profileId = profileId,
                        filterKey = filterKey,
                        goToNextFilter = isGoToNextFilter,
                        isEditMode = isEditMode,
                        isOnboardingMode = isOnboardingMode,
                        isFromBannerMode = isFromBannerMode,
                    )
                } else {
                    ProfileFilterVListFragment.newInstance(
                        profileId = profileId,
                        filterKey = filterKey,
                        goToNextFilter = isGoToNextFilter,
                        isEditMode = isEditMode,
                        isOnboardingMode = isOnboardingMode,
                        isFromBannerMode = isFromBannerMode,
                    )
                }
            }

            2 -> {
                if (ProfileFilterConfigHelper.useHorizontalGridForFilters(filterKey)) {
                    ProfileFilterMixFragment.newInstance(
                        profileId = profileId,
                        filterKey = filterKey,
                        goToNextFilter = isGoToNextFilter,
                        isEditMode = isEditMode,
                        isOnboardingMode = isOnboardingMode,
                        isFromBannerMode = isFromBannerMode,
                    )
                } else {
                    ProfileFilterGridFragment.newInstance(
                        profileId = profileId,
                        filterKey = filterKey,
                        goToNextFilter = isGoToNextFilter,
                        isEditMode = isEditMode,
                        isOnboardingMode = isOnboardingMode,
                        isFromBannerMode = isFromBannerMode,
                    )
                }
            }

            else -> null
        }

        // Only types 1 and 2 reach here; the panel is pushed like the other screens, so back
        // returns to the screen that requested it.
        if (filterFragment != null) {
            childFragmentManager.beginTransaction().apply {
                replace(R.id.contentContainer, filterFragment)
                // This entry is tagged with backStackPositionTag(), like every other pushed screen.
                addToBackStack(backStackPositionTag())
            }.commit()
        }
    }

    /**
     * A null source returns before anything is sent or shown. With no text, the link opens as a
     * web screen pushed in this flow's container and is closed again through
     * onCloseDefaultWebFragment. With text, a separate sheet showing text and link goes on the
     * parent fragment manager, outside the child back stack.
     */
    private fun showDsaInfo(source: String?, text: String?, link: String?) {
        val fdSource = source ?: return
        FdFirebaseAnalyticsGa4.sendDsaInfo(
            "PROFILE",
            fdSource,
        )
        if (text.isNullOrEmpty()) {
            val fragment = DefaultWebFragment.newInstance(Uri.parse(link))
            replaceFragmentWithBackStack(fragment)
        } else {
            val sheet = InfoDsaBottomSheetDialogFragment.newInstance(text, link)
            sheet.show(parentFragmentManager, null)
        }
    }

    /**
     * Runs for each key registered in onViewCreated; a key with no branch here does nothing.
     */
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            // With a hosting sheet, this goes through the sheet's onBackPressed, which reaches
            // this fragment's onBackPressed and pops one entry. The returned flag is unused, so on
            // an empty stack nothing changes. Without a sheet, the activity handles back.
            REQUEST_KEY_GO_BACK -> {
                val parentSheet = parentFragment as? ProfileFilterBottomSheetFragment
                if (parentSheet != null) {
                    parentSheet.onBackPressed()
                } else {
                    requireBaseActivity().onBackPressed()
                }
            }

            // Inside a sheet the whole flow is dismissed; elsewhere every pushed screen is popped
            // synchronously back to the first screen.
            REQUEST_KEY_CLOSE_FLOW -> {
                val parentSheet = parentFragment as? ProfileFilterBottomSheetFragment
                if (parentSheet != null) {
                    parentSheet.dismiss()
                } else {
                    childFragmentManager.popBackStackImmediate(
                        baseBackStackTag(),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                    )
                }
            }

            REQUEST_KEY_END_ONBOARDING -> {
                replaceFragmentWithBackStack(
                    ProfileEndOnboardingFragment.newInstance(
                        isCreateProfileFromBanner = result.getBoolean(RESULT_KEY_CREATE_PROFILE_FROM_BANNER),
                        isCreateProfileFromOnboarding = result.getBoolean(RESULT_KEY_IS_ONBOARDING_MODE),
                    )
                )
            }

            // Every value comes from the result bundle; a missing boolean reads as false, and a
            // missing id or display type reads as 0.
            REQUEST_KEY_EDIT_FILTER -> {
                openFilterScreen(
                    profileId = result.getLong(RESULT_KEY_PROFILE_ID),
                    filterKey = result.getString(RESULT_KEY_FILTER_KEY),
                    filterDisplayType = result.getInt(RESULT_KEY_FILTER_DISPLAY_TYPE),
                    isGoToNextFilter = result.getBoolean(RESULT_KEY_GO_TO_NEXT_FILTER),
                    isEditMode = result.getBoolean(RESULT_KEY_IS_EDIT_MODE),
                    isOnboardingMode = result.getBoolean(RESULT_KEY_IS_ONBOARDING_MODE),
                    isFromBannerMode = result.getBoolean(RESULT_KEY_CREATE_PROFILE_FROM_BANNER),
                )
            }

            // Same target as the non-sheet close path, but queued instead of run at once.
            REQUEST_KEY_POP_ALL -> {
                childFragmentManager.popBackStack(
                    baseBackStackTag(),
                    FragmentManager.POP_BACK_STACK_INCLUSIVE,
                )
            }

            REQUEST_KEY_EDIT_PROFILE -> {
                // containsKey separates a missing profile, which opens the form with a null id,
                // from a real id; getLong alone would return 0 for a missing key.
                val profileId = if (result.containsKey(RESULT_KEY_PROFILE_ID)) {
                    result.getLong(RESULT_KEY_PROFILE_ID)
                } else {
                    null
                }
                replaceFragmentWithBackStack(
                    ProfileFilterCreateEditFragment.newInstance(
                        profileId = profileId,
                        isMainActionSetCurrent = result.getBoolean(MAIN_ACTION_SET_CURRENT),
                    )
                )
            }

            // Unlike REQUEST_KEY_EDIT_PROFILE, a missing profile id reads as 0 here.
            REQUEST_KEY_PROFILE_DETAILS -> {
                replaceFragmentWithBackStack(
                    ProfileFilterDetailFragment.newInstance(
                        profileId = result.getLong(RESULT_KEY_PROFILE_ID),
                        isMainActionSetCurrent = result.getBoolean(MAIN_ACTION_SET_CURRENT),
                    )
                )
            }

            REQUEST_KEY_DSA_INFO -> {
                showDsaInfo(
                    result.getString(RESULT_KEY_DSA_SOURCE),
                    result.getString(RESULT_KEY_DSA_TEXT),
                    result.getString(RESULT_KEY_DSA_LINK),
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The starting screen is added only on first creation; after recreation the child fragment
        // manager restores the current stack. The starting screen is not put on the back stack, so
        // onBackPressed returns false while it shows.
        if (savedInstanceState == null) {
            // A missing argument or an unknown value falls to the else branch, the plain profile
            // list.
            val firstScreen = arguments?.getString(FIRST_SCREEN) ?: SCREEN_LIST_PROFILE
            when (firstScreen) {
                // Only SCREEN_CREATE_PROFILE reads the onboarding flag; this banner variant
                // ignores it.
                SCREEN_CREATE_PROFILE_WITH_FILTERS -> {
                    replaceFragment(
                        ProfileFilterCreateEditFragment.newInstance(
                            profileId = null,
                            createProfileFromBanner = true,
                        ),
                        false,
                    )
                }
                SCREEN_CREATE_PROFILE -> {
                    val isOnboarding = arguments?.getBoolean(KEY_IS_ONBOARDING_MODE) ?: false
                    replaceFragment(
                        ProfileFilterCreateEditFragment.newInstance(
                            profileId = null,
                            createProfileFromOnboarding = isOnboarding,
                        ),
                        false,
                    )
                }

                SCREEN_SET_CURRENT_PROFILE -> {
                    replaceFragment(
                        ProfileFilterListFragment.newInstance(isMainActionSetCurrent = true),
                        false,
                    )
                }

                else -> {
                    replaceFragment(
                        ProfileFilterListFragment.newInstance(isMainActionSetCurrent = false),
                        false,
                    )
                }
            }
        }

        // Listeners are registered again on every view creation and are bound to
        // viewLifecycleOwner, so they stop with the view. They sit on childFragmentManager, so a
        // child screen reaches this fragment by setting its result on its own
        // parentFragmentManager.
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_GO_BACK, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_CLOSE_FLOW, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_END_ONBOARDING, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_EDIT_FILTER, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_EDIT_PROFILE, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_PROFILE_DETAILS, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_POP_ALL, viewLifecycleOwner, this)
        childFragmentManager.setFragmentResultListener(REQUEST_KEY_DSA_INFO, viewLifecycleOwner, this)
    }

    /**
     * Pops the top entry, which is the web screen pushed by showDsaInfo while that screen is
     * showing.
     */
    override fun onCloseDefaultWebFragment() {
        childFragmentManager.popBackStack()
    }
}
