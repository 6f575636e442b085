/*
 * Shows one profile filter as a vertical list with sticky headers, a search field, a strip of
 * selected items and an apply footer. onViewCreated sets up the RecyclerView adapter, the search
 * watcher, the back and apply buttons, and registers this fragment as the selected-filters
 * listener. Item taps and chip deletions go to the inherited toggleFilterSelection and
 * clearAllFilters. Each ProfileFiltersUiState passed to onNewData is drawn only when it carries a
 * plFilter: header, footer, list rows from the view model's transformData, the minimum-selection
 * hint, the sync state, and then the outcome of any profile operation.
 */
package com.cymerio.android.ui.listing.profile.panel.vlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.controls.sticky.StickyHeaderItemDecorator
import com.cymerio.android.databinding.ProfileFilterVlistFragmentBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFVListAdapter
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFVListItemDecoration
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterFragment
import com.cymerio.android.ui.listing.profile.panel.ProfileFiltersUiState
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFilterVListFragment : Hilt_ProfileFilterVListFragment<ProfileFilterVlistFragmentBinding>(),
    SelectedFiltersLayout.SelectedFiltersLayoutListener {

    companion object {
        /**
         * Delegates to the inherited newInstance overload that takes a factory lambda. The
         * defaulted flags let callers opening the plain panel pass only the profile, the filter
         * key and whether to advance to the next filter.
         */
        fun newInstance(
            profileId: Long,
            filterKey: String,
            goToNextFilter: Boolean,
            isEditMode: Boolean = false,
            isOnboardingMode: Boolean = false,
            isFromBannerMode: Boolean = false
        ): ProfileFilterVListFragment {
            return newInstance(profileId, filterKey, goToNextFilter, isEditMode, isOnboardingMode, isFromBannerMode) { 
                ProfileFilterVListFragment() 
            }
        }
    }

    override val viewModel: ProfileFilterVListViewModel by viewModels()

    private fun onBackClicked(view: View?) {
        goBack()
    }

    private fun onApplyClicked(view: View?) {
        updateProfile()
    }

    /**
     * A single flag drives both the header progress indicator and the apply button's loading
     * animation, so the two stay in step.
     */
    private fun updateSyncState(isSyncing: Boolean) {
        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)
        if (isSyncing) viewBinding.footer.applyButton.startLoading() else viewBinding.footer.applyButton.stopLoading()
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterVlistFragmentBinding =
        ProfileFilterVlistFragmentBinding::inflate

    /**
     * States with a null plFilter are ignored entirely, so the loading layout keeps showing until
     * the first filter arrives.
     */
    override fun onNewData(profileFiltersUiState: ProfileFiltersUiState) {
        profileFiltersUiState.plFilter?.let { plFilter ->
            viewBinding.profileFilterPanelLoadingLayout.stopLoading()
            
            viewBinding.header.filterNameTextView.setTextKey(plFilter.filterName)
            // A null totalSubItemsCount counts as 0, so a filter without a count also hides the
            // footer.
            viewBinding.header.searchContainer.setVisible(PlfConfigHelper.isSearchbarEnabled(plFilter.totalSubItemsCount ?: 0))
            viewBinding.footer.footerContainer.setVisible((plFilter.totalSubItemsCount ?: 0) > 0)
            // Apply is enabled once the selection count reaches the category minimum, and a null
            // selection list counts as 0. For example, with a minimum of 2 and 1 item selected, 2
            // <= 1 is false, so the button stays disabled.
            viewBinding.footer.applyButton.isEnabled = ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey) <= (profileFiltersUiState.plFilterSelectedItems?.size ?: 0)

            // The result arrives through a callback rather than a return value. The as? cast skips
            // submission if the adapter is not the PLFVListAdapter installed in onViewCreated. The
            // no-result text shows whenever the transformed list is empty.
            viewModel.transformData(plFilter, profileFiltersUiState.isSyncing) { data ->
                (viewBinding.filterItemsRecyclerView.adapter as? PLFVListAdapter)?.submitList(data)
                viewBinding.noResultTextView.setVisible(data.isEmpty())
            }

            if (!profileFiltersUiState.plFilterSelectedItems.isNullOrEmpty()) {
                viewBinding.selectedFiltersLayout.setVisible(true)
                viewBinding.selectedFiltersLayout.onNewData(profileFiltersUiState.plFilterSelectedItems)
            } else {
                viewBinding.selectedFiltersLayout.setVisible(false)
            }

            viewBinding.limitOnFilterSelection.run {
                // Uses the same test as the apply button, so the hint is visible exactly when
                // apply is disabled. The hint text is refreshed with the minimum in both branches.
                if (ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey) <= (profileFiltersUiState.plFilterSelectedItems?.size ?: 0)) {
                    setVisible(false)
                } else {
                    setVisible(true)
                }
                setTextKey(R.string.pl_header_limit_on_filter_selection, ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey))
            }
            
            // Loading shows only when an operation result exists and reports loading. A null
            // result turns loading off.
            updateSyncState(profileFiltersUiState.profileFilterOperationResult?.loading == true)
            
            // A returned profile element takes precedence over an error, and the error is handled
            // only when no element is present. Mode flags missing from the arguments default to
            // false.
            profileFiltersUiState.profileFilterOperationResult?.let { result ->
                result.profileFilterElement?.let { pfe ->
                    val isEditMode = arguments?.getBoolean("is_edit_mode") ?: false
                    val isOnboardingMode = arguments?.getBoolean("is_onboarding_mode") ?: false
                    val isFromBannerMode = arguments?.getBoolean("is_from_banner_mode") ?: false
                    handleProfileOperationSuccess(pfe, profileFiltersUiState, isEditMode, isOnboardingMode, isFromBannerMode)
                } ?: result.errorMessage?.let { errorMessage ->
                    handleProfileOperationError(errorMessage)
                }
            }
        }
    }

    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        toggleFilterSelection(plFilterSubItem)
    }

    override fun onSelectedFiltersDeleteAll() {
        clearAllFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.filterItemsRecyclerView.apply {
            adapter = PLFVListAdapter(object : PLFVListAdapter.PLFVListAdapterListener {
                override fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem) {
                    toggleFilterSelection(plFilterSubItem)
                }
            })
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Turning off change animations lets a toggled row rebind in place instead of
            // cross-fading between its old and new state.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }

            addItemDecoration(PLFVListItemDecoration(requireContext()))
            (adapter as PLFVListAdapter)
                .also {
                    // The decorator gets the adapter so it can read which rows are section headers
                    // and pin them while scrolling.
                    StickyHeaderItemDecorator(it).attachToRecyclerView(this)
                }

            // Hide the keyboard if user touches PLF items
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                (requireActivity() as? BaseActivity)?.setHideKeyboardOnTouch(
                    this,
                    viewBinding.header.queryEditText
                )
            }
        }
        viewBinding.header.backImageView.setOnClickListener(::onBackClicked)
        viewBinding.header.queryEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit, including one that empties the field.
                searchFilters(s.toString())
            }
        })
        viewBinding.footer.applyButton.setOnClickListener(::onApplyClicked)
        viewBinding.selectedFiltersLayout.listener = this
        // Shows the clear-all action, which reaches this fragment through
        // onSelectedFiltersDeleteAll and calls clearAllFilters.
        viewBinding.selectedFiltersLayout.clearAllEnabled = true
    }
}
