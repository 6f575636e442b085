/*
 * Shows a searchable, selectable list of filter values inside a filter panel and tells its host
 * about navigation through fragment results. Each edit in the header field goes to the view model
 * as the search query. Tapping a row that carries a sub-item toggles that value's selection there.
 * While the view is at least started, a collector renders each emitted UI state: the adapter list,
 * the no-result label, the reset link, the apply button's text and its loading state. Back posts a
 * go-back result, apply posts a close result, and reset clears the view model's filters.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.BaseActivity
import com.cymerio.android.R
import com.cymerio.android.controls.sticky.StickyHeaderItemDecorator
import com.cymerio.android.databinding.PlfFragmentSearchFilterBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.ui.listing.filters.PLFUtils
import com.cymerio.android.utils.extensions.setVisible
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchFiltersFragment : Hilt_SearchFiltersFragment<PlfFragmentSearchFilterBinding>() {
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentSearchFilterBinding
        get() = PlfFragmentSearchFilterBinding::inflate

    private val viewModel: SearchFiltersViewModel by viewModels()

    companion object {
        const val LISTING_CACHE_KEY = "listing_cache_key"

        // Build instances through this so the cache key travels in the arguments bundle, which is
        // kept when the system recreates the fragment.
        fun newInstance(listingCacheKey: String): SearchFiltersFragment {
            return SearchFiltersFragment().apply {
                arguments = Bundle().apply {
                    putString(LISTING_CACHE_KEY, listingCacheKey)
                }
            }
        }
    }

    private fun goBack() {
        // Posts an empty bundle under the go-back key, and the host's listener for that key
        // decides what going back does.
        setFragmentResult("request_key_go_back", Bundle())
    }

    private fun resetFilters() {
        viewModel.clearFilters()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying repeatOnLifecycle to viewLifecycleOwner stops collection when the view stops and
        // starts it again on start, so render only runs while the view bindings exist.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.searchFiltersUiState.collect(SearchFiltersStateCollector(this@SearchFiltersFragment))
            }
        }

        with(viewBinding.header) {
            filterNameTextView.setTextKey(R.string.search_filters_title)
            backImageView.setOnClickListener { onBackClicked(it) }
            resetTextView.setOnClickListener { onResetClicked(it) }

            queryEditText.hint = dataManager.getLocalization(R.string.search_filters_title)
            queryEditText.setVisible(true)
            searchContainer.setVisible(true)
            queryTextView.setVisible(false)

            queryEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // Fires after every edit, including deletions, and sends the whole current text
                // rather than only the change, so the view model always holds the full query.
                override fun afterTextChanged(s: Editable?) {
                    searchFilters(s.toString())
                }
            })
            (requireActivity() as? BaseActivity)?.showKeyboard(queryEditText)
        }

        with(viewBinding.plfSfRecyclerView) {
            // Taps on rows whose subItem is null do nothing, and the adapter itself holds no
            // selection state, since selection lives in the view model.
            adapter = SearchFiltersAdapter { item ->
                item.subItem?.let { value ->
                    viewModel.toggleFilterSelection(value)
                }
            }
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // Turning off change animations keeps a row from cross-fading when only its selection
            // changes through submitList.
            itemAnimator = DefaultItemAnimator().apply { supportsChangeAnimations = false }

            addItemDecoration(SearchFilterItemDecoration(requireContext()))
            // The cast holds because the adapter was assigned a SearchFiltersAdapter a few lines
            // above in this same block.
            StickyHeaderItemDecorator(adapter as SearchFiltersAdapter).attachToRecyclerView(this)

            // Only when this config flag is on does touching the list hide the keyboard opened for
            // the query field.
            if (PlfConfigHelper.isHideKeyboardOnScrollEnabled()) {
                (activity as? BaseActivity)?.setHideKeyboardOnTouch(
                    this,
                    viewBinding.header.queryEditText
                )
            }
        }

        viewBinding.footer.applyButton.setOnClickListener { onApplyClicked(it) }
    }

    private fun onBackClicked(v: View?) = goBack()

    private fun onResetClicked(v: View?) = resetFilters()

    private fun onApplyClicked(v: View?) = close()

    private fun updateSyncIndicator(isSyncing: Boolean) {
        viewBinding.header.filterSyncProgressIndicator.setVisible(isSyncing)
        // One flag drives both the header progress indicator and the apply button's loading state,
        // so they always switch together.
        if (isSyncing) {
            viewBinding.footer.applyButton.startLoading()
        } else {
            viewBinding.footer.applyButton.stopLoading()
        }
    }

    private fun searchFilters(query: String) = viewModel.updateSearchQuery(query)

    fun close() {
        setFragmentResult(
            "request_key_close_panel",
            Bundle().apply {
                // The close mode tells the host that the panel closed through the apply button.
                putString("close_mode", "button")
            }
        )
    }

    /**
     * Holds a reference to the fragment, but the collection that uses it is cancelled along with
     * the view lifecycle scope.
     */
    private class SearchFiltersStateCollector(
        private val fragment: SearchFiltersFragment
    ) : FlowCollector<SearchFiltersUiState> {

        override suspend fun emit(value: SearchFiltersUiState) {
            render(value)
        }

        suspend fun render(state: SearchFiltersUiState) {
            with(fragment) {
                viewBinding.header.resetTextView.setVisible(state.hasFilterSelected)
                (viewBinding.plfSfRecyclerView.adapter as? SearchFiltersAdapter)?.submitList(state.searchFilterItems)
                // Shown only when the submitted list is empty, for example when a query matches no
                // filter value.
                viewBinding.noResultTextView.setVisible(state.searchFilterItems.isEmpty())
                viewBinding.footer.applyButton.setTextKey(
                    PLFUtils.getSeeAllText(state.totalFilteredProducts)
                )
                // Runs last, so the apply button's loading state is set after its text has been
                // updated.
                updateSyncIndicator(state.isSyncing)
            }
        }
    }
}
