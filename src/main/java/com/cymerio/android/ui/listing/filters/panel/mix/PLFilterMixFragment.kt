/*
 * Shows one filter's sub-items as a vertical list, with a header (back or close, reset, search
 * field, sync indicator) and a footer apply button. onViewCreated wires the listeners and installs
 * the adapter. Each new UI state then arrives through onNewData, which refreshes the header,
 * footer text and selected-filter chips. It also asks the view model to turn the filter into
 * adapter elements, which come back through a callback. Row taps, chip deletions, typing and reset
 * go to the inherited toggleFilterSelection, searchFilters and clearFilter.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfFragmentMixBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement
import com.cymerio.android.ui.listing.filters.panel.PLFUiState
import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PLFilterMixFragment : Hilt_PLFilterMixFragment<PlfFragmentMixBinding>(), SelectedFiltersLayout.SelectedFiltersLayoutListener {
    /**
     * Hands the generated binding's inflate function to the base class as a reference.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentMixBinding get() {
        return PlfFragmentMixBinding::inflate
    }

    private val mixViewModel: PLFilterMixViewModel by viewModels()

    /**
     * Exposes the fragment-scoped view model obtained by viewModels().
     */
    override val viewModel: PLFilterMixViewModel
        get() = mixViewModel

    /**
     * Steps back to the previous panel when one exists; otherwise closes the panel with reason
     * "close", whereas applying passes "button".
     */
    private fun onBackClick(view: View?) {
        if (hasBack()) {
            goBack()
        } else {
            close("close")
        }
    }

    private fun onResetClick(view: View?) {
        clearFilter()
    }

    /**
     * Sends the search analytics event only on gaining focus, so every refocus sends it again.
     */
    private fun onSearchFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            FdFirebaseAnalyticsGa4.sendFilterSearch("panel")
        }
    }

    private fun onApplyClick(view: View?) {
        close("button")
    }

    /**
     * Both indicators follow the same flag: while syncing the progress indicator shows and the
     * apply button loads, and false reverses both.
     */
    private fun updateSyncState(isSyncing: Boolean) {
        with(viewBinding.header) {
            filterSyncProgressIndicator.setVisible(isSyncing)
        }
        if (isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
        }
    }

    override fun onNewData(plfUiState: PLFUiState) {
        val item = plfUiState.plFilter
        // Without a filter only the reset link changes; INVISIBLE keeps its layout space.
        if (item != null) {
            with(viewBinding.header) {
                // Reset appears only with pending selections, e.g. a count of 0 hides it and 2
                // shows it.
                resetTextView.setVisible(item.tempSelectedCount > 0)
                filterNameTextView.setTextKey(item.filterName)
                // A null sub-item total counts as 0 when asking the config whether to show the
                // search bar.
                searchContainer.setVisible(PlfConfigHelper.isSearchbarEnabled(item.totalSubItemsCount ?: 0))
            }
            viewBinding.footer.applyButton.setTextKey(PLFUtils.getSeeAllText(plfUiState.totalFilteredProducts))
            // The sync flag goes into the transform; the result is submitted to the adapter, and
            // an empty list shows the no-result text instead.
            viewModel.transformData(item, plfUiState.isSyncing) { plfMixData: List<PLFMixAdapterElement> ->
                (viewBinding.filterItemsRecyclerView.adapter as? PLFilterMixAdapter)?.submitList(plfMixData)
                viewBinding.noResultTextView.setVisible(plfMixData.isEmpty())
            }

            val filterSelectedItems = plfUiState.plFilterSelectedItems
            // A null or empty selection list hides the chips layout.
            if (!filterSelectedItems.isNullOrEmpty()) {
                viewBinding.selectedFiltersLayout.setVisible(true)
                viewBinding.selectedFiltersLayout.onNewData(filterSelectedItems)
            } else {
                viewBinding.selectedFiltersLayout.setVisible(false)
            }

            updateSyncState(plfUiState.isSyncing)
        } else {
            with(viewBinding.header) {
                resetTextView.visibility = View.INVISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.header) {
            // Without a previous panel the back arrow becomes a close icon, shown only if the
            // config enables close buttons.
            if (hasBack().not()) {
                backImageView.setImageResource(R.drawable.plf_ic_close)
            }
            backImageView.setOnClickListener(this@PLFilterMixFragment::onBackClick)
            backImageView.setVisible(PlfConfigHelper.isCloseButtonEnabled() || hasBack())

            resetTextView.setOnClickListener(this@PLFilterMixFragment::onResetClick)

            queryTextView.setVisible(false)
            queryEditText.setVisible(true)
            // Only afterTextChanged acts, passing the whole current text to searchFilters on every
            // edit.
            queryEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    searchFilters(s.toString())
                }
            })
            queryEditText.setOnFocusChangeListener(this@PLFilterMixFragment::onSearchFocusChange)
        }

        with(viewBinding.footer) {
            applyButton.setOnClickListener(this@PLFilterMixFragment::onApplyClick)
        }

        with(viewBinding.filterItemsRecyclerView) {
            // Turns off item animations, so each submitted list shows without change animations.
            itemAnimator = null
            // The first callback toggles the tapped item; the other two adapter callbacks are left
            // null.
            adapter = PLFilterMixAdapter({ parentToggleClick ->
                toggleFilterSelection(parentToggleClick)
            }, null, null)

            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

            // Keyboard hiding on list touches is set up only when the config enables it and the
            // host is a BaseActivity.
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                (activity as? BaseActivity)?.setHideKeyboardOnTouch(this, viewBinding.header.queryEditText)
            }
        }
        // Routes chip deletions back to onSelectedFilterDelete.
        viewBinding.selectedFiltersLayout.listener = this
    }

    /**
     * Removing a chip toggles the same sub-item, reusing the row-tap path.
     */
    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        toggleFilterSelection(plFilterSubItem)
    }

    companion object {
        /**
         * Delegates argument setup to PLFilterFragment.newInstance with a factory for this class,
         * then casts the result back.
         */
        fun newInstance(listingCacheKey: String, filterKey: String, hasBack: Boolean): PLFilterMixFragment {
            return PLFilterFragment.newInstance(listingCacheKey, filterKey, hasBack) {
                PLFilterMixFragment()
            } as PLFilterMixFragment
        }
    }
}
