/*
 * Sets up the header, footer and filter list, then collects the view model's main UI state while
 * the view is at least STARTED and applies each state to the list, the reset link, the apply
 * button and the sync indicator. Changes to the selection (value delete, filter reset, clear all)
 * go to the view model, which emits a new state. Navigation (close, search, opening a filter)
 * leaves only as fragment results for a parent to act on. The listing cache key comes in through
 * arguments and is passed on as it stands with each filter click.
 */
package com.cymerio.android.ui.listing.filters.mainpanel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfFragmentMainBinding
import com.cymerio.android.databinding.PlfMainItemListBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

/**
 * The main filters panel: one row per filter with its selected values. A row opens that filter's
 * panel through the "request_key_load_filter" result, which PLFilterBottomSheetFragment handles.
 */
@AndroidEntryPoint
class PLFiltersMainFragment : Hilt_PLFiltersMainFragment<PlfFragmentMainBinding>(),
    PLFMainViewHolder.PLFMainViewHolderListener {

    companion object {
        /**
         * Argument key: newInstance writes it, and onPlFilterItemClick reads it back to forward
         * it.
         */
        const val LISTING_CACHE_KEY = "listing_cache_key"

        fun newInstance(listingCacheKey: String): PLFiltersMainFragment {
            return PLFiltersMainFragment().apply {
                arguments = Bundle().apply {
                    putString(LISTING_CACHE_KEY, listingCacheKey)
                }
            }
        }
    }

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentMainBinding
        get() = PlfFragmentMainBinding::inflate

    private val viewModel: PLFiltersMainViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding.header) {
            filterNameTextView.setTextKey(R.string.title_filter)
            backImageView.setImageResource(R.drawable.plf_ic_filter_close_white)
            backImageView.setVisible(PlfConfigHelper.isCloseButtonEnabled())
            // The close mode tells the receiver which control closed the panel: "close" for the
            // header icon, "button" for the apply button.
            backImageView.setOnClickListener { close("close") }
            // Only asks the view model to clear; the list and the reset link change when the
            // resulting state reaches onNewData.
            resetTextView.setOnClickListener { viewModel.clearFilters() }
            // The main panel has no query field of its own; the search opens its own panel.
            searchContainer.setVisible(PlfConfigHelper.isGlobalSearchEnabled())
            // The bundle is empty: the result key alone is the signal.
            queryTextView.setOnClickListener { setFragmentResult("request_key_search", Bundle()) }
        }
        viewBinding.footer.applyButton.setOnClickListener { close("button") }

        with(viewBinding.filterItemsRecyclerView) {
            // The fragment is the row listener, so row clicks, deletes and resets arrive in the
            // three overrides below.
            adapter = PLFMainAdapter(this@PLFiltersMainFragment)
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(PLFMainDecoration(requireContext()))
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the view drops below STARTED and
            // starts it again on return, so no state is applied to a stopped view.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.mainFiltersUiState.collect { uiState -> onNewData(uiState) }
            }
        }
    }

    /**
     * Each state is applied whole. The list is diffed, the reset link shows only when some filter
     * is selected, and the apply button shows the label for the filtered product count. While
     * syncing, the progress indicator shows and the button is in its loading state; both clear on
     * the next state with isSyncing false.
     */
    private fun onNewData(uiState: PLFiltersMainUiState) {
        (viewBinding.filterItemsRecyclerView.adapter as? PLFMainAdapter)?.submitList(uiState.elements)
        viewBinding.header.resetTextView.setVisible(uiState.isAnyFilterSelected)
        viewBinding.footer.applyButton.setTextKey(PLFUtils.getSeeAllText(uiState.totalFilteredProducts))
        viewBinding.header.filterSyncProgressIndicator.setVisible(uiState.isSyncing)
        if (uiState.isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
        }
    }

    private fun close(closeMode: String) {
        // Only posts the result; removing or hiding this fragment is left to whoever listens.
        setFragmentResult("request_key_close", Bundle().apply { putString("close_mode", closeMode) })
    }

    override fun onPlFilterItemClick(plFilter: PLFilter) {
        setFragmentResult("request_key_load_filter", Bundle().apply {
            // If the fragment was built without arguments, the cache key is sent as null.
            putString("result_listing_cache_key", arguments?.getString(LISTING_CACHE_KEY))
            putString("result_filter_key", plFilter.filterKey)
            putInt("result_filter_display_type", plFilter.displayType)
        })
    }

    override fun onPLFilterSubItemDelete(plFilterSubItem: PLFilterSubItem) {
        // Removing a value reuses the selection toggle rather than a separate delete call.
        viewModel.toggleFilterSelection(plFilterSubItem)
    }

    override fun onPLFilterItemReset(plFilter: PLFilter) {
        viewModel.clearFilter(plFilter)
    }

    /**
     * Rows are matched by filter key, so a changed selection on the same filter rebinds that row
     * instead of replacing it.
     */
    private class PLFMainAdapter(private val listener: PLFMainViewHolder.PLFMainViewHolderListener) :
        ListAdapter<PLFMainElement, PLFMainViewHolder>(object : DiffUtil.ItemCallback<PLFMainElement>() {
            override fun areItemsTheSame(oldItem: PLFMainElement, newItem: PLFMainElement): Boolean =
                oldItem.filter.filterKey == newItem.filter.filterKey

            override fun areContentsTheSame(oldItem: PLFMainElement, newItem: PLFMainElement): Boolean =
                oldItem == newItem
        }) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PLFMainViewHolder =
            PLFMainViewHolder(PlfMainItemListBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)

        override fun onBindViewHolder(holder: PLFMainViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }
}
