/*
 * Base fragment for filter panels that draws whatever state its view model emits and reports
 * closing or going back through fragment results. newInstance builds a subclass instance and
 * attaches its cache key, filter key and back flag as arguments. onViewCreated collects the view
 * model's UI state while the view is started and then checks that the required arguments are
 * present. Subclasses supply the view model and onNewData, and user actions are forwarded to the
 * view model.
 */
package com.cymerio.android.ui.listing.filters.panel

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.ViewBindingFragment
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import kotlinx.coroutines.launch

abstract class PLFilterFragment<VB: ViewBinding> : ViewBindingFragment<VB>() {
    companion object {
        const val LISTING_CACHE_KEY = "listing_cache_key"
        const val FILTER_KEY = "filter_key"
        const val HAS_BACK = "has_back"
        const val REQUEST_KEY_CLOSE = "request_key_close_panel"
        const val REQUEST_KEY_GO_BACK = "request_key_go_back"

        /**
         * The factory lambda lets each subclass supply its own instance, and the arguments are
         * attached before the fragment is returned.
         */
        fun <V : ViewBinding, F : PLFilterFragment<V>> newInstance(
            listingCacheKey: String,
            filterKey: String,
            hasBack: Boolean,
            fragmentInstance: () -> F,
        ) = fragmentInstance().apply {
            Bundle().apply {
                putString(LISTING_CACHE_KEY, listingCacheKey)
                putString(FILTER_KEY, filterKey)
                putBoolean(HAS_BACK, hasBack)

                // Bundle has no arguments property, so this sets the fragment's arguments to the
                // bundle being filled.
                arguments = this
            }
        }
    }

    protected abstract val viewModel: PLFilterViewModel

    open fun isSearchInHeaderAvailable(): Boolean {
        return false
    }

    /**
     * Receives every emitted state except one with no filter while not syncing.
     */
    abstract fun onNewData(plfUiState: PLFUiState)

    /**
     * Logs an app error and then [goBack].
     */
    private fun logErrorAndGoBack(message: String) {
        ErrorLogManager.logAppError(
            "PLF",
            "plf_panel",
            message
        )
        goBack()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection restarts each time the view reaches STARTED and stops below it, and it ends
        // with the view lifecycle.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.filterUiState.collect { uiState ->
                    if (uiState.plFilter == null && !uiState.isSyncing) {
                        goBack()
                    } else {
                        onNewData(uiState)
                    }
                }
            }
        }

        // Exactly one message is logged for the first thing missing: arguments, then cache key,
        // then filter key; the key values themselves are not used here.
        arguments?.let { args ->
            args.getString(LISTING_CACHE_KEY)?.let {
                args.getString(FILTER_KEY) ?: logErrorAndGoBack("null filter key")
            } ?: logErrorAndGoBack("null cache key")
        } ?: logErrorAndGoBack("null arguments")
    }

    fun hasBack(): Boolean {
        // This is false when there are no arguments or the flag was never put.
        return arguments?.getBoolean(HAS_BACK) == true
    }

    /**
     * Sends the close result (as opposed to [goBack]).
     * @param closeMode - a plf close mode
     */
    fun close(closeMode: String) {
        val result = Bundle().apply {
            putString("close_mode", closeMode)
        }

        setFragmentResult(REQUEST_KEY_CLOSE, result)
    }

    /**
     * Sends the go back result.
     */
    fun goBack() {
        // The request key alone is the signal, so the bundle stays empty.
        setFragmentResult(REQUEST_KEY_GO_BACK, Bundle())
    }

    /*
     ***** B R O K E R   D E L E G A T I O N *****
     */

    fun toggleFilterSelection(plFilterSubItem: PLFilterSubItem) {
        viewModel.toggleFilterSelection(plFilterSubItem)
    }

    fun searchFilters(query: String) {
        viewModel.updateSearchQuery(query)
    }

    fun clearFilter() {
        // Analytics is sent only when a filter key exists, but the filter is cleared either way.
        arguments?.getString(FILTER_KEY)?.let {
            // if the filter key is  not null, it can be sent to analytics
            FdFirebaseAnalyticsGa4.sendDeleteFilters(it, "panel")
        }
        viewModel.clearFilter()
    }
}
