/*
 * Drives a screen where the user names a profile filter, picks a PTL element and saves or deletes
 * the profile. State comes from ProfileFilterCreateEditViewModel: `uiState` is collected while the
 * view is STARTED, and every emission goes through `render`. `render` updates the views first and
 * then runs the one-shot create/update and delete handlers, which acknowledge each result back to
 * the view model. Navigation is signalled to the parent by fragment results
 * ("request_key_go_back", "request_key_edit_filter", "request_key_close_flow"). PTL choices come
 * back through results posted under REQUEST_PTL_ELEMENT on the parent fragment manager.
 */
package com.cymerio.android.ui.listing.profile.create

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.ProfileFilterCreateEditFragmentBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.repositories.listing.data.profile.ProfileFilterElement
import com.cymerio.android.repositories.listing.data.profile.PtlElement
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersV2ItemLayout
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersV2ItemWrapper
import com.cymerio.android.ui.listing.profile.ProfileFilterUtils
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setInvisible
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.setVisible
import com.cymerio.android.utils.extensions.visible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * Registers itself as the FragmentResultListener for PTL selections, so `onFragmentResult`
 * receives them directly.
 */
@AndroidEntryPoint
class ProfileFilterCreateEditFragment :
    Hilt_ProfileFilterCreateEditFragment<ProfileFilterCreateEditFragmentBinding>(),
    FragmentResultListener {

    /**
     * Argument keys read back by `isCreateFlow`, `handleCreateOrUpdateResult` and `onViewCreated`,
     * plus the request/result pair used for PTL selection.
     */
    companion object {
        const val PROFILE_ID = "profile_id"
        const val CREATE_PROFILE_FROM_BANNER_KEY = "create_profile_from_banner_key"
        const val CREATE_PROFILE_FROM_ONBOARDING_KEY = "create_profile_from_onboarding_key"
        const val MAIN_ACTION_SET_CURRENT = "main_action_set_current"

        /**
         * Request key this fragment listens on; the matching bundle must hold a serializable
         * PtlElement under RESULT_PTL_ELEMENT.
         */
        const val REQUEST_PTL_ELEMENT = "request_ptl_element"
        const val RESULT_PTL_ELEMENT = "result_ptl_element"

        /**
         * The three flags are always written to the arguments, but PROFILE_ID is written only for
         * a non-null id. Its presence is what `handleCreateOrUpdateResult` uses to tell an edit
         * from a create.
         */
        fun newInstance(
            profileId: Long?,
            createProfileFromBanner: Boolean = false,
            createProfileFromOnboarding: Boolean = false,
            isMainActionSetCurrent: Boolean = false
        ): ProfileFilterCreateEditFragment {
            return ProfileFilterCreateEditFragment().apply {
                arguments = Bundle().apply {
                    profileId?.let {
                        putLong(PROFILE_ID, it)
                    }
                    putBoolean(CREATE_PROFILE_FROM_BANNER_KEY, createProfileFromBanner)
                    putBoolean(CREATE_PROFILE_FROM_ONBOARDING_KEY, createProfileFromOnboarding)
                    putBoolean(MAIN_ACTION_SET_CURRENT, isMainActionSetCurrent)
                }
            }
        }
    }

    private val viewModel by viewModels<ProfileFilterCreateEditViewModel>()

    /**
     * Read from the arguments in `onViewCreated` and passed to analytics. Bundle.getLong returns 0
     * for a missing key, so this is null only when `arguments` itself is null.
     */
    private var profileId: Long? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterCreateEditFragmentBinding
        get() = ProfileFilterCreateEditFragmentBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileId = arguments?.getLong(PROFILE_ID)
        // Any one of the three flags selects the centred title style; otherwise the action bar
        // gets elevation and the title is start-aligned.
        if (isCreateFlow()) {
            viewBinding.profileTitleTextView.gravity = Gravity.CENTER
            TextViewCompat.setTextAppearance(viewBinding.profileTitleTextView, R.style.H3_Riccione)
        } else {
            viewBinding.actionbarProfile.elevation = resources.getDimension(R.dimen.action_elevation)
            viewBinding.profileTitleTextView.gravity = Gravity.CENTER_VERTICAL or Gravity.START
        }

        // `repeatOnLifecycle` cancels collection when the view stops and restarts it on STARTED,
        // so `render` may run again with the latest state after returning to the screen.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiState.collect {
                    render(it)
                }
            }
        }

        viewBinding.saveButton.setOnClickWithDebounce {
            viewModel.createOrUpdateProfileFilter(viewBinding.profileNameEditText.text.toString())
        }
        // Initial state only. The text watcher below and `render` overwrite it later.
        viewBinding.saveButton.isEnabled = viewBinding.profileNameEditText.text.isNullOrEmpty().not()

        viewBinding.deleteProfileButton.setOnClickListener {
            // The delete event is sent before the request is issued, so it is recorded even if the
            // deletion later fails.
            FdFirebaseAnalyticsGa4.sendProfileDeleteEvent(ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(this), profileId)
            viewModel.deleteProfileFilter()
        }

        viewBinding.profileNameEditText.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                    // No-op
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs for user typing and also for `setText` calls in `render`. `render` sets
                    // the save button's enabled state again afterwards in edit mode.
                    viewBinding.saveButton.isEnabled = text.isNullOrEmpty().not()
                }

                override fun afterTextChanged(s: Editable?) {
                    // No-op
                }
            }
        )

        // Invisible rather than gone, so the header keeps its layout when the parent has no back
        // stack entries.
        viewBinding.backImageView.setInvisible(parentFragmentManager.backStackEntryCount == 0)
        viewBinding.backImageView.setOnClickListener {
            goBack()
        }

        // Bound to `viewLifecycleOwner`, so the listener is dropped when the view is destroyed and
        // registered again when it is recreated.
        parentFragmentManager.setFragmentResultListener(REQUEST_PTL_ELEMENT, viewLifecycleOwner, this)
    }

    /**
     * Posts an empty bundle; the fragment that receives "request_key_go_back" performs the actual
     * navigation.
     */
    private fun goBack() {
        setFragmentResult(
            "request_key_go_back",
            Bundle()
        )
    }

    /**
     * Requires a non-empty list because it reads `data[0]`. The only caller passes `groupBy`
     * values, which are never empty. The first item's `categoryItemName` decides the layout for
     * the whole list: if it is null, every item becomes a SINGLE wrapper. Otherwise items are
     * grouped by category in order of first appearance. Example: A(X), B(X), C(Y) gives title X, A
     * CENTER, B END, title Y, C END.
     */
    private fun buildFilterWrappers(data: List<PLFilterSubItem>): List<SelectedFiltersV2ItemWrapper> {
        val wrappers: MutableList<SelectedFiltersV2ItemWrapper> = mutableListOf()
        when (data[0].categoryItemName) {
            null -> {
                data.map {
                    wrappers.add(
                        SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                            plFilterSubItem = it,
                            filterType = SelectedFiltersV2ItemWrapper.ItemType.SINGLE_FILTER_TYPE,
                        )
                    )
                }
            }
            else -> {
                val dataGrouped = data.groupBy {
                    it.categoryItemName
                }
                for (map in dataGrouped) {
                    // A null-category group, which is possible when only later items lack a
                    // category, gets no title wrapper.
                    map.value[0].categoryItemName?.let {
                        wrappers.add(
                            SelectedFiltersV2ItemWrapper.fromPlFilterSubItemTitle(
                                categoryItemName = it,
                                filterType = SelectedFiltersV2ItemWrapper.ItemType.START_FILTER_TYPE
                            )
                        )
                    }
                    map.value.forEachIndexed { index, plSubFilterItem ->
                        when (index) {
                            // Checked before the else branch, so a one-item group yields a single
                            // END wrapper and no CENTER.
                            map.value.lastIndex -> {
                                wrappers.add(
                                    SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                        plFilterSubItem = plSubFilterItem,
                                        filterType = SelectedFiltersV2ItemWrapper.ItemType.END_FILTER_TYPE
                                    )
                                )
                            }
                            else -> {
                                wrappers.add(
                                    SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(
                                        plFilterSubItem = plSubFilterItem,
                                        filterType = SelectedFiltersV2ItemWrapper.ItemType.CENTER_FILTER_TYPE
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        return wrappers
    }

    /**
     * Publishes only when the element has at least one filter, and describes only the first one.
     * With null or empty `filters` nothing is sent, and the screen stays where it is.
     * "result_key_go_to_next_filter" is always true.
     */
    private fun publishEditFilterResult(
        profileFilterElement: ProfileFilterElement,
        isOnboardingMode: Boolean,
        isCreateProfileFromBanner: Boolean
    ) {
        profileFilterElement.filters?.firstOrNull()?.let { filter ->
            val bundle = Bundle().apply {
                putLong("result_key_profile_id", profileFilterElement.profileId)
                putString("result_key_filter_key", filter.filterKey)
                putInt("result_key_filter_display_type", filter.displayType)
                putBoolean("result_key_go_to_next_filter", true)
                putBoolean("result_key_is_onboarding_mode", isOnboardingMode)
                putBoolean("result_key_create_profile_from_banner", isCreateProfileFromBanner)
            }
            setFragmentResult("request_key_edit_filter", bundle)
        }
    }

    private fun isCreateFlow(): Boolean {
        // Returns false when there are no arguments; the local name is kept as it stands but
        // covers all three flags.
        return arguments?.let {
            val isFromBanner = it.getBoolean(MAIN_ACTION_SET_CURRENT) ||
                it.getBoolean(CREATE_PROFILE_FROM_ONBOARDING_KEY) ||
                it.getBoolean(CREATE_PROFILE_FROM_BANNER_KEY)
            isFromBanner
        } ?: false
    }

    /**
     * An error message takes priority over the success flag. A result with neither, such as one
     * still loading, is not acknowledged and is checked again on the next render.
     */
    private fun handleDeleteResult(uiState: ProfileFilterCreateEditUiState) {
        uiState.deleteProfileFilterResult?.let { result ->
            when {
                result.errorMessage != null -> {
                    showMessage(result.errorMessage)
                    viewModel.onDeleteProfileFilterResultHandled()
                }

                result.isSuccessfullyDeleted -> {
                    // The success message is shown before "request_key_close_flow" is posted, with
                    // an empty bundle.
                    showMessage(DataManager.getInstance().getLocalization(R.string.profile_filters_delete_success_message))
                    val bundle = Bundle()
                    setFragmentResult("request_key_close_flow", bundle)
                    viewModel.onDeleteProfileFilterResultHandled()
                }
            }
        }
    }

    /**
     * Handles three outcomes. Banner creation sends analytics with TP_BANNER, then publishes the
     * edit-filter result. An edit, where PROFILE_ID is in the arguments, sends an update event,
     * shows a message and goes back. A plain create sends analytics with TP_BOTTOM_SHEET in
     * onboarding mode, otherwise the computed touch point, then publishes. Each path acknowledges
     * the result so later renders skip it.
     */
    private fun handleCreateOrUpdateResult(uiState: ProfileFilterCreateEditUiState) {
        val isOnboardingMode = arguments?.getBoolean(CREATE_PROFILE_FROM_ONBOARDING_KEY) ?: false
        uiState.createOrUpdateFilterResult?.let { result ->
            result.profileFilterElement?.let {
                // The banner flag comes from `uiState` here, while onboarding mode comes from the
                // arguments.
                if (uiState.createProfileFromBanner == true) {
                    FdFirebaseAnalyticsGa4.sendProfileCreateStep(FdAppAnalytics.MyProfileCreateFlowStep.STEP_2, FdAppAnalytics.MyProfileTouchPoint.TP_BANNER)
                    publishEditFilterResult(it, isOnboardingMode, uiState.createProfileFromBanner ?: false)
                    viewModel.onCreateOrUpdateProfileFilterResultHandled()
                } else {
                    if (arguments?.containsKey(PROFILE_ID) == true) {
                        FdFirebaseAnalyticsGa4.sendProfileUpdateStep(FdAppAnalytics.MyProfileUpdateFlowStep.STEP_1, ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(this@ProfileFilterCreateEditFragment), profileId)
                        showMessage(DataManager.getInstance().getLocalization(R.string.profile_filters_edit_success_message))
                        goBack()
                    } else {
                        FdFirebaseAnalyticsGa4.sendProfileCreateStep(
                            FdAppAnalytics.MyProfileCreateFlowStep.STEP_2,
                            if (isOnboardingMode) FdAppAnalytics.MyProfileTouchPoint.TP_BOTTOM_SHEET else ProfileFilterUtils.getProfileFilterTrackingEventTouchPointType(this@ProfileFilterCreateEditFragment)
                        )
                        publishEditFilterResult(it, isOnboardingMode, uiState.createProfileFromBanner ?: false)
                    }
                    viewModel.onCreateOrUpdateProfileFilterResultHandled()
                }
            } ?: result.errorMessage?.let {
                showMessage(it)
                viewModel.onCreateOrUpdateProfileFilterResultHandled()
            }
        }
    }

    /**
     * Runs on every state emission. Views are updated first; the result handlers run last, so
     * messages and navigation follow an up-to-date screen.
     */
    private fun render(uiState: ProfileFilterCreateEditUiState) {
        val profileFilterElement = uiState.profileFilterElement
        if (uiState.loading) {
            viewBinding.profileCreateEditLoadingLayout.startLoading()
        } else {
            viewBinding.profileCreateEditLoadingLayout.stopLoading()
        }
        val editText = viewBinding.profileNameEditText
        val profileNameVal = editText.text
        // The field is overwritten only when it already equals the saved name, or when it is
        // empty. An empty field is filled with the saved name, or with the default name when no
        // profile exists. Example: saved "Home", field "Work" — no branch matches and the user's
        // text stays.
        when {
            profileFilterElement != null &&
                profileNameVal.toString() == profileFilterElement.profileName -> {
                editText.setText(profileFilterElement.profileName)
            }
            profileFilterElement != null && (profileNameVal.isNullOrEmpty()) -> {
                editText.setText(profileFilterElement.profileName)
            }
            profileNameVal.isNullOrEmpty() -> {
                editText.setText(uiState.profileFilterDefaultName)
            }
        }

        profileFilterElement?.let {
            viewBinding.profileTitleTextView.setTextKey(R.string.dynamic_listing_profile_filters_edit_title)
            viewBinding.deleteProfileButton.isEnabled = true
            viewBinding.deleteProfileButton.setVisible(true)
            viewBinding.profileFilterInfoTextView.setVisible(false)

            viewBinding.saveButton.setTextKey(R.string.profile_filter_edit_save_label)
            // In edit mode save is enabled only when the name differs from the saved one. Example:
            // saved "Home", field "Home" → disabled; field "Home2" → enabled. Until the next
            // render, the text watcher enables save for any non-empty text.
            viewBinding.saveButton.isEnabled = editText.text.toString() != it.profileName
        } ?: kotlin.run {
            viewBinding.profileTitleTextView.setTextKey(R.string.dynamic_listing_profile_filters_add_title)
            viewBinding.deleteProfileButton.isEnabled = false
            viewBinding.deleteProfileButton.setVisible(false)
            viewBinding.profileFilterInfoTextView.setVisible(true)

            viewBinding.saveButton.setTextKey(R.string.profile_filters_create_new)
        }

        // Shows the current PTL name and reports it to the view model on every render.
        uiState.currentPtlElement?.let {
            viewBinding.profileGenderTextView.setText(it.ptlName)
            viewModel.onPtlIndexChanged(it)
        }

        // Compatible filters are shown only in the banner flow. Each group with the same
        // `filterKey` gets its own SelectedFiltersV2ItemLayout.
        if (uiState.createProfileFromBanner == true) {
            val filterItems = uiState.compatibleProfileFilterItems
            if (!filterItems.isNullOrEmpty()) {
                val compatibleFilterItemsGrouped = filterItems.groupBy {
                    it.filterKey
                }
                // Cleared first so repeated renders don't stack duplicate layouts.
                viewBinding.profileFilterCompatibleSelectedFiltersLayout.removeAllViews()
                compatibleFilterItemsGrouped.entries.forEach { mapItem ->
                    val filtersLayout = SelectedFiltersV2ItemLayout(viewBinding.root.context, false)
                    filtersLayout.onNewData(buildFilterWrappers(mapItem.value))
                    viewBinding.profileFilterCompatibleSelectedFiltersLayout.addView(filtersLayout)
                }
                viewBinding.profileFilterCompatibleSelectedFiltersLayout.visible()
            } else {
                viewBinding.profileFilterCompatibleSelectedFiltersLayout.gone()
            }
        }

        // Set again on each render so the click uses the latest `currentPtlElement`. It does
        // nothing while that element is null.
        viewBinding.profileGenderTextView.setOnClickListener {
            uiState.currentPtlElement?.let {
                SelectPtlBottomSheetFragment.newInstance(currentPtlId = it.ptlId).show(parentFragmentManager, null)
            }
        }

        updateButtonStates(uiState)
        handleCreateOrUpdateResult(uiState)
        handleDeleteResult(uiState)
    }

    /**
     * The PTL pill is enabled only while selection is allowed and no save is loading. A null
     * create/update result counts as not loading. The save and delete spinners follow the
     * `loading` flag of their own result.
     */
    private fun updateButtonStates(uiState: ProfileFilterCreateEditUiState) {
        when {
            uiState.isPtlSelectionEnabled -> {
                viewBinding.profileGenderTextView.background = context?.let { AppCompatResources.getDrawable(it, R.drawable.ptl_pill_colored) }
                viewBinding.profileGenderTextView.isEnabled = uiState.createOrUpdateFilterResult?.loading != true
            }
            else -> {
                viewBinding.profileGenderTextView.background = context?.let { AppCompatResources.getDrawable(it, R.drawable.ptl_pill_disabled) }
                context?.let {
                    viewBinding.profileGenderTextView.setTextColor(it.getColor(R.color.cloudy2))
                }
                viewBinding.profileGenderTextView.isEnabled = false
            }
        }

        when {
            uiState.createOrUpdateFilterResult?.loading == true -> {
                viewBinding.saveButton.startLoading()
            }
            else -> {
                viewBinding.saveButton.stopLoading()
            }
        }
        when {
            uiState.deleteProfileFilterResult?.loading == true -> {
                viewBinding.deleteProfileButton.startLoading()
            }
            else -> {
                viewBinding.deleteProfileButton.stopLoading()
            }
        }
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        when (requestKey) {
            REQUEST_PTL_ELEMENT -> {
                // The non-null cast requires a PtlElement in the bundle; a missing or different
                // value throws here.
                val selectedPtlElement = result.getSerializable(RESULT_PTL_ELEMENT) as PtlElement
                viewBinding.profileGenderTextView.setText(selectedPtlElement.ptlName)
                viewModel.onPtlIndexChanged(selectedPtlElement)
            }
        }
    }
}
