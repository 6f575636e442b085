/*
 * Serves as the base for profile filter panel fragments. It relays user actions to a shared
 * ProfileFilterViewModel and renders that view model's state through the subclass's onNewData.
 * After the view model reports a profile save, it publishes a fragment result so the parent can go
 * back, open the next filter or end onboarding. It then acknowledges the result back to the view
 * model. The companion packs the launch arguments that later decide which of those routes is
 * taken.
 */
package com.cymerio.android.ui.listing.profile.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.cymerio.android.ViewBindingFragment
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.android.ui.listing.profile.ProfileFilterUtils
import kotlinx.coroutines.launch

/**
 * Subclasses supply the binding type, the view model and rendering, while this class keeps state
 * collection and result routing in one place.
 */
abstract class ProfileFilterFragment<VB : ViewBinding> : ViewBindingFragment<VB>() {

    protected abstract val viewModel: ProfileFilterViewModel

    abstract fun onNewData(profileFiltersUiState: ProfileFiltersUiState)

    fun goBack() {
        // Sends an empty bundle under request_key_go_back, so the listener the parent registered
        // for that key decides what going back means.
        setFragmentResult(
            "request_key_go_back",
            Bundle()
        )
    }

    fun close() {
        // do nothing
    }

    fun cancelFilterSelection() {
        viewModel.cancelProfileFilterSelection()
    }

    fun updateProfile() {
        // The touch point is computed from this fragment instance and passed into the update, so
        // the view model receives it along with the request.
        val touchPoint = ProfileFilterUtils
            .getProfileFilterTrackingEventTouchPointType(this)
        viewModel.updateProfile(touchPoint)
    }

    fun searchFilters(query: String) {
        viewModel.updateSearchQuery(query)
    }

    fun clearAllFilters() {
        viewModel.clearProfileFilterSelection()
    }

    fun toggleFilterSelection(plFilterSubItem: PLFilterSubItem) {
        viewModel.toggleFilterSelection(plFilterSubItem)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Collection is tied to the view lifecycle: repeatOnLifecycle cancels the collector when
        // the view falls below STARTED and relaunches it on return, so onNewData never runs while
        // the view is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.profileFiltersUiState
                    .collect { newState ->
                        onNewData(newState)
                    }
            }
        }
    }

    fun toggleFilterWidgetSelection(filterWidgetElementData: FilterWidgetElementData) {
        viewModel.toggleFilterWidgetSelection(filterWidgetElementData)
    }

    private fun publishFilterResult(
        profileFilterElement: ProfileFilterElement,
        newState: ProfileFiltersUiState,
        isEditMode: Boolean,
        isOnboardingMode: Boolean,
        isFromBannerMode: Boolean,
    ) {
        // Both next-filter fields must be non-null; if either is missing, the flow counts as
        // finished and the end-onboarding result is sent instead.
        if (newState.nextFilterKey != null && newState.nextFilterDisplayType != null) {
            // nextFilterKey != null indicates that fragment needs to continue in onboarding

            val profileInfo = newState.profileFilterElement
            // Without profile data no next-filter result can be built, so this returns before
            // publishing, and neither request key fires.
            if (profileInfo == null) {
                return
            }

            // The receiver gets the profile id and the next filter's key and display type, plus
            // the three mode flags unchanged, so the following screen opens in the same mode.
            val bundle = Bundle().apply {
                putLong("result_key_profile_id", profileInfo.profileId)
                putString("result_key_filter_key", newState.nextFilterKey)
                putInt("result_key_filter_display_type", newState.nextFilterDisplayType)
                putBoolean("result_key_go_to_next_filter", true)
                putBoolean("result_key_is_edit_mode", isEditMode)
                putBoolean("result_key_is_onboarding_mode", isOnboardingMode)
                putBoolean("result_key_create_profile_from_banner", isFromBannerMode)
            }

            setFragmentResult("request_key_edit_filter", bundle)
            return
        }

        // onboarding has ended

        val bundle = Bundle().apply {
            putBoolean("result_key_is_onboarding_mode", isOnboardingMode)
            putBoolean("result_key_create_profile_from_banner", isFromBannerMode)
        }

        setFragmentResult("request_key_end_onboarding", bundle)
    }

    fun handleProfileOperationSuccess(
        profileFilterElement: ProfileFilterElement,
        profileFiltersUiState: ProfileFiltersUiState,
        isEditMode: Boolean,
        isOnboardingMode: Boolean,
        isFromBannerMode: Boolean,
    ) {
        // A missing arguments bundle or a missing key yields false, so such a fragment simply goes
        // back.
        val goToNextFilter = arguments?.getBoolean(GO_TO_NEXT_FILTER) == true
        if (goToNextFilter) {
            publishFilterResult(
                profileFilterElement = profileFilterElement,
                newState = profileFiltersUiState,
                isEditMode = isEditMode,
                isOnboardingMode = isOnboardingMode,
                isFromBannerMode = isFromBannerMode,
            )
        } else {
            goBack()
        }

        // Runs after either branch so the view model learns that the success result was consumed.
        onProfileOperationResultHandled()
    }

    fun handleProfileOperationError(errorMessage: String) {
        showMessage(errorMessage)
        // Acknowledged the same way as a success, so an error is also handled only once per
        // report.
        onProfileOperationResultHandled()
    }

    fun onProfileOperationResultHandled() {
        viewModel.onProfileOperationResultHandled()
    }

    companion object {
        const val PROFILE_ID = "profile_id"
        const val FILTER_KEY = "filter_key"
        const val GO_TO_NEXT_FILTER = "go_to_next_filter"

        const val IS_EDIT_MODE = "is_edit_mode"
        const val IS_ONBOARDING_MODE = "is_onboarding_mode"
        const val IS_FROM_BANNER_MODE = "is_from_banner_mode"

        /**
         * The factory lambda lets each subclass supply its own instance while the argument keys
         * stay defined here; handleProfileOperationSuccess later reads GO_TO_NEXT_FILTER from
         * these arguments.
         */
        fun <V : ViewBinding, F : ProfileFilterFragment<V>> newInstance(
            profileId: Long,
            filterKey: String,
            goToNextFilter: Boolean,
            isEditMode: Boolean,
            isOnboardingMode: Boolean,
            isFromBannerMode: Boolean,
            fragmentInstance: () -> F,
        ): F {
            return fragmentInstance().apply {
                arguments = Bundle().apply {
                    putLong(PROFILE_ID, profileId)
                    putString(FILTER_KEY, filterKey)
                    putBoolean(GO_TO_NEXT_FILTER, goToNextFilter)
                    putBoolean(IS_EDIT_MODE, isEditMode)
                    putBoolean(IS_ONBOARDING_MODE, isOnboardingMode)
                    putBoolean(IS_FROM_BANNER_MODE, isFromBannerMode)
                }
            }
        }
    }
}
