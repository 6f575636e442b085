/*
 * Shows one profile filter as a searchable list of sub-items and widget elements, and lets the
 * user select them, clear them and apply them to the profile. Each new ProfileFiltersUiState
 * arrives in onNewData, which updates the header, footer and chips, and asks the view model to
 * build the list rows. The callback then submits those rows to the adapter that onViewCreated
 * installs. User actions go to inherited helpers such as toggleFilterSelection, searchFilters,
 * clearAllFilters and updateProfile. The outcome of an apply comes back later as
 * profileFilterOperationResult in a later state.
 */
package com.cymerio.android.ui.listing.profile.panel.mix

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.databinding.ProfileFilterMixFragmentBinding
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixAdapter
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterFragment
import com.cymerio.android.ui.listing.profile.panel.ProfileFiltersUiState
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFilterMixFragment : Hilt_ProfileFilterMixFragment<ProfileFilterMixFragmentBinding>(), SelectedFiltersLayout.SelectedFiltersLayoutListener {

    /**
     * The base class calls this inflate reference to build viewBinding, which every method here
     * reads.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterMixFragmentBinding
        get() = ProfileFilterMixFragmentBinding::inflate

    override val viewModel: ProfileFilterMixViewModel by viewModels()

    /**
     * Shows the header progress indicator and puts the apply button into its loading state while a
     * sync is running. onNewData calls this with every non-null filter state.
     */
    private fun updateSyncState(isSyncing: Boolean) {
        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)
        if (isSyncing) viewBinding.footer.applyButton.startLoading()
        else viewBinding.footer.applyButton.stopLoading()
    }

    /**
     * Publishes the DSA link, text and source as a fragment result under "request_key_dsa_info". A
     * listener registered for that key receives it. If none is registered yet, the fragment result
     * API keeps the latest result until one is.
     */
    fun handleDsaInfo(dsaInfo: DsaInfoData, source: String) {
        setFragmentResult(
            "request_key_dsa_info",
            bundleOf(
                "result_key_dsa_link" to dsaInfo.link,
                "result_key_dsa_text" to dsaInfo.text,
                "result_key_dsa_source" to source
            )
        )
    }

    companion object {
        /**
         * Delegates argument setup to ProfileFilterFragment.newInstance. The lambda supplies the
         * concrete instance, which is then cast back to this type. The three mode flags default to
         * false.
         */
        fun newInstance(
            profileId: Long,
            filterKey: String,
            goToNextFilter: Boolean,
            isEditMode: Boolean = false,
            isOnboardingMode: Boolean = false,
            isFromBannerMode: Boolean = false
        ): ProfileFilterMixFragment {
            return ProfileFilterFragment.newInstance(
                profileId,
                filterKey,
                goToNextFilter,
                isEditMode,
                isOnboardingMode,
                isFromBannerMode
            ) { ProfileFilterMixFragment() } as ProfileFilterMixFragment
        }
    }

    /**
     * When plFilter is null the whole update is skipped, so the loading layout stays visible.
     */
    override fun onNewData(profileFiltersUiState: ProfileFiltersUiState) {
        profileFiltersUiState.plFilter?.let { plFilter ->
            viewBinding.profileFilterPanelLoadingLayout.stopLoading()
            viewBinding.header.filterNameTextView.setTextKey(plFilter.filterName)
            // A null total count is treated as 0 here and in the footer check, so a filter with no
            // count hides the footer.
            viewBinding.header.searchContainer.setVisible(
                PlfConfigHelper.isSearchbarEnabled(plFilter.totalSubItemsCount ?: 0)
            )
            viewBinding.footer.footerContainer.setVisible(
                (plFilter.totalSubItemsCount ?: 0) > 0
            )
            // Apply is enabled only when the selection count reaches the category's minimum. For
            // example, a minimum of 2 with one selection disables it. Null selections count as 0,
            // so a minimum of 0 always enables it.
            viewBinding.footer.applyButton.isEnabled =
                ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey) <= (profileFiltersUiState.plFilterSelectedItems?.size
                    ?: 0)

            // The `as?` cast makes submitList a no-op if the adapter is not a PLFilterMixAdapter,
            // for example before onViewCreated has installed one.
            viewModel.transformData(plFilter, profileFiltersUiState.filterWidgetData, profileFiltersUiState.isSyncing) { transformedData ->
                (viewBinding.filterItemsRecyclerView.adapter as? PLFilterMixAdapter)?.submitList(
                    transformedData
                )
                // The empty-result text follows the transformed list, not the raw sub-item count.
                viewBinding.noResultTextView.setVisible(transformedData.isEmpty())
            }

            // The chips layout is fed only when there is at least one selection; otherwise it is
            // just hidden.
            if (!profileFiltersUiState.plFilterSelectedItems.isNullOrEmpty()) {
                viewBinding.selectedFiltersLayout.setVisible(true)
                viewBinding.selectedFiltersLayout.onNewData(profileFiltersUiState.plFilterSelectedItems)
            } else viewBinding.selectedFiltersLayout.setVisible(false)

            viewBinding.limitOnFilterSelection
                .apply {
                    // This uses the same condition as the apply button, inverted, so the
                    // minimum-limit message shows exactly when apply is disabled.
                    if (ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey) <= (profileFiltersUiState.plFilterSelectedItems?.size
                            ?: 0)
                    ) {
                        setVisible(false)
                    } else {
                        setVisible(true)
                    }
                }
                .setTextKey(R.string.filter_min_limit_message, ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey))

            updateSyncState(profileFiltersUiState.isSyncing)

            // A non-null element means success, else a non-null error message means failure; if
            // both are null, nothing happens. The mode flags are read from the arguments and
            // default to false when missing.
            profileFiltersUiState.profileFilterOperationResult?.let { operationResult ->
                if (operationResult.profileFilterElement != null) {
                    handleProfileOperationSuccess(
                        operationResult.profileFilterElement,
                        profileFiltersUiState,
                        arguments?.getBoolean("is_edit_mode") == true,
                        arguments?.getBoolean("is_onboarding_mode") == true,
                        arguments?.getBoolean("is_from_banner_mode") == true
                    )
                } else if (operationResult.errorMessage != null) {
                    handleProfileOperationError(operationResult.errorMessage)
                }
            }
        }
    }

    /**
     * Implementation of selected filters Operations:
     */

    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        // Removing a chip uses the same toggle as tapping the row in the list, so both paths
        // change the selection the same way.
        toggleFilterSelection(plFilterSubItem)
    }

    override fun onSelectedFiltersDeleteAll() {
        clearAllFilters()
    }

    /**
     * End of Implementation of selected filters Operations:
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.filterItemsRecyclerView.apply {
            // Turning off item animations means each list submitted from onNewData appears without
            // change animations.
            itemAnimator = null
            adapter = PLFilterMixAdapter(
                onPLFilterSubItemSelected = { toggleFilterSelection(it) },
                onFilterWidgetElementSelected = { toggleFilterWidgetSelection(it) },
                onFilterWidgetDsaClicked = { dsaInfo, source -> handleDsaInfo(dsaInfo, source) }
            )
            layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
            // Keyboard hiding on touch needs both the config flag and a BaseActivity host;
            // otherwise it is skipped.
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                (activity as? BaseActivity)?.setHideKeyboardOnTouch(this, viewBinding.header.queryEditText)
            }
        }
        viewBinding.header.backImageView.setOnClickListener { goBack() }
        viewBinding.header.queryEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Every edit runs a search with the whole current query text.
                searchFilters(s.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        viewBinding.footer.applyButton.setOnClickListener {
            // The result of this update is not returned here; it arrives through onNewData as
            // profileFilterOperationResult.
            updateProfile()
        }
        viewBinding.selectedFiltersLayout.apply {
            // Chip deletions and clear-all reach this fragment's listener methods above.
            listener = this@ProfileFilterMixFragment
            clearAllEnabled = true
        }
    }
}
