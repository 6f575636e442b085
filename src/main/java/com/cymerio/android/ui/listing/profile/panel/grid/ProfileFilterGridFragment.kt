/*
 * Shows one profile filter as a grid of selectable sub-items, with a search header, a strip of
 * selected items and an apply footer. The inherited base pushes each ProfileFiltersUiState into
 * onNewData. That method redraws the header, footer, minimum-selection hint and sync state, and
 * passes the filter to the view model's transformData, which supplies the adapter rows and a
 * column count. User actions (tapping a tile, deleting a chip, typing a query, pressing apply or
 * back) go back through inherited calls such as toggleFilterSelection, searchFilters and
 * updateProfile. onNewData relies on the adapter and grid layout manager that onViewCreated
 * installs; its safe casts skip the list update if they are missing.
 */
package com.cymerio.android.ui.listing.profile.panel.grid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.controls.sticky.StickyHeaderItemDecorator
import com.cymerio.android.databinding.ProfileFilterGridFragmentBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.grid.PLFGridAdapter
import com.cymerio.android.ui.listing.filters.panel.grid.PLFGridItemDecoration
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout
import com.cymerio.android.ui.listing.profile.config.ProfileFilterConfigHelper
import com.cymerio.android.ui.listing.profile.panel.ProfileFilterFragment
import com.cymerio.android.ui.listing.profile.panel.ProfileFiltersUiState
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ProfileFilterGridFragment : Hilt_ProfileFilterGridFragment<ProfileFilterGridFragmentBinding>(),
    SelectedFiltersLayout.SelectedFiltersLayoutListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProfileFilterGridFragmentBinding =
        ProfileFilterGridFragmentBinding::inflate

    override val viewModel: ProfileFilterGridViewModel by viewModels()

    override fun onNewData(profileFiltersUiState: ProfileFiltersUiState) {
        // A state without a filter is ignored entirely, so the loading layout keeps showing until
        // a filter arrives.
        val plFilter = profileFiltersUiState.plFilter ?: return

        viewBinding.profileFilterPanelLoadingLayout.stopLoading()

        //header
        with(viewBinding.header) {
            filterNameTextView.setTextKey(plFilter.filterName)

            // A null total count is treated as 0, so the config helper decides with zero items.
            searchContainer.setVisible(
                PlfConfigHelper.isSearchbarEnabled(plFilter.totalSubItemsCount ?: 0)
            )
        }

        // The footer is hidden when the filter has no sub-items or its count is null.
        viewBinding.footer.footerContainer.setVisible(
            (plFilter.totalSubItemsCount ?: 0) > 0
        )

        // Apply is enabled only once the selection reaches the category minimum. For example, a
        // minimum of 3 with 2 selected keeps it disabled, and a null selection counts as 0.
        viewBinding.footer.applyButton.isEnabled =
            ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey) <= (profileFiltersUiState.plFilterSelectedItems?.size
                ?: 0)

        // The lambda applies the transformed rows and the column count to the RecyclerView.
        viewModel.transformData(
            plFilter = plFilter,
            isSyncing = profileFiltersUiState.isSyncing
        ) { transformedData, numberOfColumns ->
            viewBinding.filterItemsRecyclerView.apply {
                (adapter as? PLFGridAdapter)?.submitList(transformedData) {
                    // Decorations are recomputed only after the diff is committed and on a later
                    // frame, so spacing and sticky headers use the new positions.
                    post {
                        invalidateItemDecorations()
                    }
                }

                (layoutManager as? GridLayoutManager)?.apply {
                    spanCount = numberOfColumns
                    // The lookup is replaced on every update so it reads this call's
                    // transformedData rather than an older list.
                    spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int {
                            return if (position < transformedData.size) {
                                // Every row must be a PLFAdapterElement; any other type makes this
                                // cast throw.
                                val colsCount = (transformedData[position] as PLFAdapterElement).colsCount

                                // A row takes numberOfColumns / colsCount spans. For example, 6
                                // columns with colsCount 3 gives span 2, which is three tiles per
                                // row. Integer division means colsCount 4 gives span 1. A null
                                // colsCount spans the full width.
                                if (colsCount != null) numberOfColumns / colsCount.toInt() else numberOfColumns
                            } else { //fallback safeguard
                                // Positions past the list's end take the full row width.
                                numberOfColumns
                            }
                        }
                    };
                }
            }

            // The empty message shows whenever the transformed list has no rows, such as a search
            // that matched nothing.
            viewBinding.noResultTextView.setVisible(transformedData.isEmpty())
        }

        if (!profileFiltersUiState.plFilterSelectedItems.isNullOrEmpty()) {
            viewBinding.selectedFiltersLayout.setVisible(true)
            viewBinding.selectedFiltersLayout.onNewData(profileFiltersUiState.plFilterSelectedItems)
        } else {
            viewBinding.selectedFiltersLayout.setVisible(false)
        }

        with(viewBinding.limitOnFilterSelection) {
            // This check matches the apply-button check above, so the hint is visible exactly when
            // apply is disabled. The hint text is set with the minimum either way.
            if (ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey) <= (profileFiltersUiState.plFilterSelectedItems?.size
                    ?: 0)
            ) {
                setVisible(false)
            } else {
                setVisible(true)
            }
            setTextKey(
                R.string.profile_filter_panel_limit_text,
                ProfileFilterConfigHelper.getFilterCategoryMinLimit(plFilter.filterKey)
            )
        }

        //sync state
        setSyncing(profileFiltersUiState.isSyncing)

        // A success element takes priority; the error message is handled only when there is no
        // element. Mode flags come from the fragment arguments and default to false when the
        // arguments are absent.
        profileFiltersUiState.profileFilterOperationResult?.let { operationResult ->
            operationResult.profileFilterElement?.let { profileFilterElement ->
                handleProfileOperationSuccess(
                    profileFilterElement = profileFilterElement,
                    profileFiltersUiState = profileFiltersUiState,
                    isEditMode = arguments?.getBoolean("is_edit_mode") ?: false,
                    isOnboardingMode = arguments?.getBoolean("is_onboarding_mode") ?: false,
                    isFromBannerMode = arguments?.getBoolean("is_from_banner_mode") ?: false
                )
            } ?: operationResult.errorMessage?.let { errorMsg ->
                handleProfileOperationError(errorMsg)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.filterItemsRecyclerView) {
            PLFGridAdapter(object : PLFGridAdapter.PLFGridAdapterListener {
                override fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem) {
                    toggleFilterSelection(plFilterSubItem)
                }
            }).also {
                adapter = it
            }

            // The grid starts with one span; onNewData sets the real span count and lookup.
            layoutManager = GridLayoutManager(
                requireContext(),
                1
            )

            itemAnimator = DefaultItemAnimator().apply {
                // Change animations are off so tiles that are rebound when selection toggles don't
                // cross-fade.
                supportsChangeAnimations = false
            }

            addItemDecoration(PLFGridItemDecoration(requireContext()))

            //Sticky section headers decor
            StickyHeaderItemDecorator(adapter as PLFGridAdapter).attachToRecyclerView(this)
            // When enabled in config, touching the list hides the keyboard opened by the search
            // field.
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                (requireActivity() as? BaseActivity)?.setHideKeyboardOnTouch(
                    this,
                    viewBinding.header.queryEditText
                )
            }
        }
        with(viewBinding.header) {
            backImageView.setOnClickListener {
                goBack()
            }

            with(queryEditText) {
                addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        // Every edit searches with the full current text, including an empty
                        // string after the field is cleared.
                        searchFilters(s.toString())
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                })
            }
        }

        with(viewBinding.footer) {
            applyButton.setOnClickListener {
                updateProfile()
            }
        }

        with(viewBinding.selectedFiltersLayout) {
            // Chip deletions go through the same toggle as grid taps, and clear-all goes to
            // clearAllFilters.
            listener = this@ProfileFilterGridFragment
            clearAllEnabled = true
        }
    }

    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        toggleFilterSelection(plFilterSubItem)
    }

    override fun onSelectedFiltersDeleteAll() {
        clearAllFilters()
    }

    /**
     * The header spinner and the apply button's loading state both follow the sync flag, and
     * setSyncing runs on every state update.
     */
    private fun setSyncing(isSyncing: Boolean) {
        with(viewBinding) {
            header.filterSyncProgressIndicator.setVisible(isSyncing)
            if (isSyncing) {
                footer.applyButton.startLoading()
            } else {
                footer.applyButton.stopLoading()
            }
        }
    }

    companion object {
        fun newInstance(
            profileId: Long,
            filterKey: String,
            goToNextFilter: Boolean,
            isEditMode: Boolean = false,
            isOnboardingMode: Boolean = false,
            isFromBannerMode: Boolean = false
        ): ProfileFilterGridFragment {
            // Argument setup is delegated to ProfileFilterFragment.newInstance, which receives a
            // factory lambda so that it builds this grid subclass.
            return ProfileFilterFragment.newInstance(profileId, filterKey, goToNextFilter, isEditMode, isOnboardingMode, isFromBannerMode) {
                ProfileFilterGridFragment()
            }
        }
    }
}
