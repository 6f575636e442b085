/*
 * Shows one filter's options as a searchable vertical list in the filter panel and sends the
 * user's actions back to the shared panel logic it inherits. onViewCreated wires the header,
 * footer and list once. After that, onNewData redraws the reset link, title, apply button text,
 * list contents and sync indicators from each new PLFUiState. Item taps go to
 * toggleFilterSelection and typed text goes to searchFilters. The back, reset and apply buttons
 * map to goBack, clearFilter or close.
 */
package com.cymerio.android.ui.listing.filters.panel.hlists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfFragmentHlistsBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.ui.listing.filters.panel.PLFUiState
import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PLFilterHListsFragment: Hilt_PLFilterHListsFragment<PlfFragmentHlistsBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentHlistsBinding
        get() = PlfFragmentHlistsBinding::inflate

    override val viewModel: PLFilterHListsViewModel by viewModels()

    companion object {
        // Argument bundling is delegated to PLFilterFragment.newInstance with a factory lambda,
        // and the result is cast back to this type.
        fun newInstance(
            listingCacheKey: String,
            filterKey: String,
            hasBack: Boolean
        ): PLFilterHListsFragment = PLFilterFragment.newInstance(
            listingCacheKey,
            filterKey,
            hasBack
        ) { PLFilterHListsFragment() } as PLFilterHListsFragment
    }

    override fun onNewData(plfUiState: PLFUiState) {
        val currentFilter = plfUiState.plFilter
        if (currentFilter != null) {
            viewBinding.run {
                header.run {
                    // The reset link appears only while something is tentatively selected: a
                    // tempSelectedCount of 2 shows it, and 0 hides it.
                    resetTextView.setVisible(currentFilter.tempSelectedCount > 0)
                    filterNameTextView.text = currentFilter.filterName
                }
                footer.run {
                    applyButton.setTextKey(PLFUtils.getSeeAllText(plfUiState.totalFilteredProducts))
                }
            }
            (viewBinding.filterItemsRecyclerView.adapter as? PLFHListsAdapter)?.let { adapter ->
                viewLifecycleOwner.lifecycleScope.launch {
                    adapter.setData(currentFilter.items)
                }
            }
            updateSyncState(plfUiState.isSyncing)
        } else {
            // INVISIBLE hides the link but keeps its layout space.
            viewBinding.header.resetTextView.visibility = View.INVISIBLE
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            header.run {
                // With no earlier step to return to, the back icon is shown as a close icon
                // instead.
                if (!hasBack()) {
                    backImageView.setImageResource(R.drawable.ic_close_vector)
                }

                backImageView.setOnClickListener { onBackClicked(it) }
                // The icon is hidden only when the close button is disabled in config and there is
                // no back step.
                backImageView.setVisible(PlfConfigHelper.isCloseButtonEnabled() || hasBack())

                resetTextView.setOnClickListener { onResetClicked(it) }

                // The static query label is swapped for an editable field, and every text change
                // reruns searchFilters with the full current text.
                queryTextView.setVisible(false)
                queryEditText.setVisible(true)
                queryEditText.doAfterTextChanged { searchFilters(it.toString()) }
            }
            footer.applyButton.setOnClickListener { onApplyClicked(it) }

            filterItemsRecyclerView.run {
                adapter = PLFHListsAdapter(
                    adapterListener = object : PLFHListsAdapter.PLFHListsAdapterListener{
                        override fun onPlFilterSubItemClicked(item: PLFilterSubItem) {
                            toggleFilterSelection(item)
                        }
                    }
                )
                layoutManager = LinearLayoutManager(requireContext())
                // Change animations are off, so toggling an item rebinds its row in place without
                // a cross-fade.
                itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }
            }
        }
    }

    /**
     * The back icon steps back one level when possible. Otherwise it closes the panel with the
     * reason "close", while apply uses "button".
     */
    private fun onBackClicked(view: View) {
        if (hasBack()) {
            goBack()
        } else {
            close("close")
        }
    }

    private fun onResetClicked(view: View) {
        clearFilter()
    }

    private fun onApplyClicked(view: View) {
        close("button")
    }

    /**
     * One flag drives both the header progress indicator and the apply button's loading state.
     */
    private fun updateSyncState(isSyncing: Boolean) {
        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)
        if (isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
        }
    }
}
