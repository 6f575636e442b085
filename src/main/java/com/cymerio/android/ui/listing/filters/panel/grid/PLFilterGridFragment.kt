/*
 * Renders one filter's options as a grid with sticky headers, a search box, a reset action, a
 * strip of selected chips and an apply button showing the result count. onViewCreated wires
 * listeners and the RecyclerView once. onNewData then runs for each UI state: the view model turns
 * the filter into rows plus a span count, which go to the adapter and the GridLayoutManager. Grid
 * taps and chip deletes both go to toggleFilterSelection, while reset and delete-all both go to
 * clearFilter. Sync state drives a progress indicator and the apply button's loading spinner.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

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
import com.cymerio.android.databinding.PlfFragmentGridBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.ui.listing.filters.panel.PLFUiState
import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PLFilterGridFragment :
    Hilt_PLFilterGridFragment<PlfFragmentGridBinding>(),
    SelectedFiltersLayout.SelectedFiltersLayoutListener,
    PLFGridAdapter.PLFGridAdapterListener {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentGridBinding
        get() = PlfFragmentGridBinding::inflate
    override val viewModel: PLFilterGridViewModel by viewModels()

    companion object {
        // Delegates to the shared PLFilterFragment factory with this class's constructor
        // reference, then casts the result back to this type.
        fun newInstance(
            listingCacheKey: String,
            filterKey: String,
            hasBack: Boolean,
        ): PLFilterGridFragment =
            PLFilterFragment.newInstance(
                listingCacheKey,
                filterKey,
                hasBack,
                ::PLFilterGridFragment
            ) as PLFilterGridFragment
    }

    /**
     * When the state has no filter, the reset link is only made INVISIBLE, so it keeps its layout
     * space; the other views keep whatever they last showed.
     */
    override fun onNewData(plfUiState: PLFUiState) {
        plfUiState.plFilter?.let { plFilter ->
            with(viewBinding.header) {
                resetTextView.setVisible(plFilter.tempSelectedCount > 0)
                filterNameTextView.setTextKey(plFilter.filterName)
                // A null sub-item count is treated as 0 when deciding whether the search bar is
                // shown.
                searchContainer.setVisible(PlfConfigHelper.isSearchbarEnabled(plFilter.totalSubItemsCount?.toInt() ?: 0))
            }
            viewBinding.footer.applyButton.setTextKey(PLFUtils.getSeeAllText(plfUiState.totalFilteredProducts))

            viewModel.transformData(plFilter, plfUiState.isSyncing) { transformedData, gridSpacePerItem ->
                with(viewBinding.filterItemsRecyclerView) {
                    (adapter as? PLFGridAdapter)?.submitList(transformedData) {
                        // Posted so the decorations are recomputed after the diffed list is
                        // committed and laid out, not against the old positions.
                        post { invalidateItemDecorations() }
                    }
                    (layoutManager as? GridLayoutManager)?.apply {
                        spanCount = gridSpacePerItem
                        // An element with a column count takes its share of the row, otherwise the full row
                        spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(position: Int): Int {
                                return if (position < transformedData.size) {
                                    // With gridSpacePerItem 6 and colsCount 3, each item spans 6 /
                                    // 3 = 2, so three fit on a row; a row with no colsCount spans
                                    // all 6. The division is integer, so colsCount 4 gives span 1.
                                    transformedData[position].colsCount?.let { gridSpacePerItem / it.toInt() }
                                        ?: gridSpacePerItem
                                } else {
                                    // This lookup captures the list from this call, so any
                                    // position past its end falls back to the full width.
                                    gridSpacePerItem
                                }
                            }
                        }
                    }
                }
                viewBinding.noResultTextView.setVisible(transformedData.isEmpty())
            }

            // The chip strip is shown only when at least one item is selected; otherwise it is
            // hidden without being given new data.
            if (!plfUiState.plFilterSelectedItems.isNullOrEmpty()) {
                viewBinding.selectedFiltersLayout.setVisible(true)
                viewBinding.selectedFiltersLayout.onNewData(plfUiState.plFilterSelectedItems)
            } else {
                viewBinding.selectedFiltersLayout.setVisible(false)
            }

            updateSyncState(plfUiState.isSyncing)
        } ?: run {
            viewBinding.header.resetTextView.visibility = View.INVISIBLE
        }

    }

    override fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem) {
        toggleFilterSelection(plFilterSubItem)
    }

    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        toggleFilterSelection(plFilterSubItem)
    }

    override fun onSelectedFiltersDeleteAll() {
        clearFilter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.header) {
            // With no back navigation, the back icon becomes a close icon. It stays hidden unless
            // back exists or config enables the close button.
            if (!hasBack()) backImageView.setImageResource(R.drawable.plf_ic_filter_close_white)
            backImageView.setOnClickListener(::onBackClicked)
            backImageView.setVisible(PlfConfigHelper.isCloseButtonEnabled() || hasBack())
            resetTextView.setOnClickListener(::onResetClicked)
            // The static query label is swapped for the editable field so the user can type.
            queryTextView.setVisible(false)
            queryEditText.setVisible(true)
            queryEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // Runs after each edit, including deletions, with the field's whole current
                    // text.
                    searchFilters(s.toString())
                }
            })
            queryEditText.setOnFocusChangeListener(::onQueryFocusChanged)
        }
        viewBinding.footer.applyButton.setOnClickListener(::onApplyClicked)

        with(viewBinding.filterItemsRecyclerView) {
            adapter = PLFGridAdapter(this@PLFilterGridFragment)
            // Starts with one column; onNewData replaces the span count once data arrives.
            layoutManager = GridLayoutManager(requireContext(), 1)
            itemAnimator = DefaultItemAnimator().apply {
                // Turned off so rebinding an item after a selection toggle does not cross-fade.
                supportsChangeAnimations = false
            }
            addItemDecoration(PLFGridItemDecoration(requireContext()))
            // The sticky header decorator reads header positions from the same adapter.
            StickyHeaderItemDecorator(adapter as PLFGridAdapter)
                .attachToRecyclerView(this)
            // Keyboard hiding applies only when config enables it and the host activity is a
            // BaseActivity.
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                (requireActivity() as? BaseActivity)?.setHideKeyboardOnTouch(
                    this,
                    viewBinding.header.queryEditText
                )
            }
        }

        // Lets chip deletions and delete-all reach this fragment.
        viewBinding.selectedFiltersLayout.listener = this
    }

    private fun updateSyncState(isSyncing: Boolean) {
        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)
        // The apply button shows loading while results are syncing and stops once the sync ends.
        if (isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
        }
    }

    private fun onBackClicked(view: View) {
        if (hasBack()) {
            goBack()
        } else {
            // The label passed to close differs from the apply button's "button" label.
            close("close")
        }
    }

    private fun onResetClicked(view: View) {
        clearFilter()
    }

    private fun onQueryFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            // Sent each time the field gains focus; losing focus sends nothing.
            FdFirebaseAnalyticsGa4.sendFilterSearch("panel")
        }
    }

    private fun onApplyClicked(view: View) {
        close("button")
    }
}
