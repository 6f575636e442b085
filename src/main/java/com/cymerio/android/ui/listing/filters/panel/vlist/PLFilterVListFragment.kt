/*
 * Shows one filter's options as a vertical list inside the filter panel, with a search field, a
 * reset action, a strip of chosen options and an apply button. Each PLFUiState passed to onNewData
 * refreshes the header and footer. It then has the view model turn the filter into list rows,
 * which are submitted to the adapter, and shows or hides the selected-options strip. Row taps and
 * chip deletions both go through toggleFilterSelection, and both clear actions go through
 * clearFilter. onViewCreated must install the PLFVListAdapter before data arrives, because
 * onNewData only submits rows to an adapter of that type.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.controls.sticky.StickyHeaderItemDecorator
import com.cymerio.android.databinding.PlfFragmentVlistBinding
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
class PLFilterVListFragment : Hilt_PLFilterVListFragment<PlfFragmentVlistBinding>(), SelectedFiltersLayout.SelectedFiltersLayoutListener, PLFVListAdapter.PLFVListAdapterListener {

    companion object {

        /**
         * Argument packing is delegated to PLFilterFragment.newInstance with a factory lambda. The
         * cast holds because that lambda always builds a PLFilterVListFragment.
         */
        fun newInstance(listingCacheKey: String, filterKey: String, hasBack : Boolean): PLFilterVListFragment {
            return PLFilterFragment.newInstance(listingCacheKey, filterKey, hasBack) { PLFilterVListFragment() } as PLFilterVListFragment
        }
    }

    override val viewModel : PLFilterVListViewModel by viewModels()

    /**
     * With a back step, the icon returns to the previous panel. Otherwise it closes the panel with
     * the reason "close", unlike the apply button, which passes "button".
     */
    private fun onBackClick(view: View) {
        if (hasBack()) {
            goBack()
        } else {
            close("close")
        }
    }

    private fun onResetClick(view: View) {
        clearFilter()
    }

    /**
     * Only gaining focus sends the search event, so a field that loses focus sends nothing.
     */
    private fun onQueryFocusChanged(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            FdFirebaseAnalyticsGa4.sendFilterSearch("panel")
        }
    }

    private fun onApplyClick(view: View) {
        close("button")
    }

    override val bindingInflater: (
        LayoutInflater, ViewGroup?, Boolean
    ) -> PlfFragmentVlistBinding get() {
        return PlfFragmentVlistBinding::inflate
    }

    override fun onNewData(plfUiState: PLFUiState) {

        // Without a filter there is nothing to list. Reset is hidden with INVISIBLE, so it keeps
        // its header space, and the rest of the update is skipped, including the sync state.
        val plFilter = plfUiState.plFilter ?: run {
            viewBinding.header.resetTextView.visibility = View.INVISIBLE
            return
        }


        with(viewBinding.header) {
            resetTextView.setVisible(plFilter.tempSelectedCount > 0)
            filterNameTextView.text = plFilter.filterName
           // A null subitem count is passed as 0 to the config check that decides the search bar.
           searchContainer.setVisible(PlfConfigHelper.isSearchbarEnabled(plFilter.totalSubItemsCount ?: 0))
        }

        viewBinding.footer.applyButton.setTextKey(PLFUtils.getSeeAllText(plfUiState.totalFilteredProducts))

        // The callback gets the transformed rows. An empty result, for example a search that
        // matches nothing, shows the no-result text instead.
        viewModel.transformData(plFilter, plfUiState.isSyncing) { data ->
            viewBinding.filterItemsRecyclerView.adapter.let {
                if (it is PLFVListAdapter) {
                    it.submitList(data)
                }
            }

            viewBinding.noResultTextView.setVisible(data.isEmpty())
        }

        val plFilterSelectedItems = plfUiState.plFilterSelectedItems
        // Both a null list and an empty list hide the strip.
        if (!plFilterSelectedItems.isNullOrEmpty()) {
            viewBinding.selectedFiltersLayout.setVisible(true)
            viewBinding.selectedFiltersLayout.onNewData(plfUiState.plFilterSelectedItems)
        } else {
            viewBinding.selectedFiltersLayout.setVisible(false)
        }
        // The progress indicator and the apply button's loading state follow the same isSyncing
        // flag.
        updateSyncState(plfUiState.isSyncing)
    }

    private fun updateSyncState(isSyncing: Boolean) {

        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)

        if (isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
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
            // When there is no previous panel to return to, the back arrow becomes a close icon.
            if (!hasBack()) {
                backImageView.setImageResource(R.drawable.ic_ab_close)
            }
            backImageView.setOnClickListener { onBackClick(it) }
            // The icon shows if the config enables a close button or there is a back step.
            backImageView.setVisible(PlfConfigHelper.isCloseButtonEnabled() || hasBack())

            resetTextView.setOnClickListener { onResetClick(it) }

            // The static query text is hidden and the editable field shown in its place.
            queryTextView.setVisible(false)
            with(queryEditText) {
                setVisible(true)

                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        text: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                        //do nothing
                    }

                    override fun onTextChanged(
                        text: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Every edit, including one that leaves the field empty, re-runs searchFilters
                    // with the whole current text.
                    override fun afterTextChanged(s: Editable?) {
                        searchFilters(s.toString())
                    }
                })
            }

            queryEditText.setOnFocusChangeListener { view, hasFocus ->
                onQueryFocusChanged(view, hasFocus)
            }
        }



        viewBinding.footer.applyButton.setOnClickListener { onApplyClick(it) }
        viewBinding.filterItemsRecyclerView.apply {
            adapter = PLFVListAdapter(this@PLFilterVListFragment)
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            // Change animations are off, so rows that are updated in place on each toggle are not
            // cross-faded.
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
            }

            addItemDecoration(PLFVListItemDecoration(requireContext()))

            StickyHeaderItemDecorator(adapter as PLFVListAdapter).attachToRecyclerView(this)

            // Hiding the keyboard on touch needs both the config flag and a BaseActivity host.
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                with(activity) {
                    if (this is BaseActivity) {
                        setHideKeyboardOnTouch(this@apply, viewBinding.header.queryEditText)
                    }
                }
            }
        }

        // Registers this fragment for chip deletions and delete-all from the selected-options
        // strip.
        viewBinding.selectedFiltersLayout.listener = this
    }
}
