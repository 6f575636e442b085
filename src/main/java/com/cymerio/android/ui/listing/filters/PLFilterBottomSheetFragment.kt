/*
 * Bottom sheet that hosts the product listing filter UI in one child container, showing either the
 * main panel of all filters or a single filter panel chosen by display type. Child fragments talk
 * back only through fragment results on the child fragment manager, registered in onCreate, which
 * open a filter, go back, close or open search. The view model tells whether the selection
 * changed, and when real-time apply is off, changes are applied on back navigation out of a panel
 * and on dismiss. Analytics events record how panels are viewed and closed, with closeMode
 * carrying the close reason into onDismiss.
 */
package com.cymerio.android.ui.listing.filters

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.cymerio.android.ErrorLogManager
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfFragmentBsBinding
import com.cymerio.android.events.PLFClosedEvent
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.ui.listing.filters.mainpanel.PLFiltersMainFragment
import com.cymerio.android.ui.listing.filters.panel.PLFilterFragment
import com.cymerio.android.ui.listing.filters.panel.grid.PLFilterGridFragment
import com.cymerio.android.ui.listing.filters.panel.mix.PLFilterMixFragment
import com.cymerio.android.ui.listing.filters.panel.slider.PLFilterSliderFragment
import com.cymerio.android.ui.listing.filters.panel.vlist.PLFilterVListFragment
import com.cymerio.android.ui.listing.filters.searchfilters.SearchFiltersFragment
import dagger.hilt.android.AndroidEntryPoint
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class PLFilterBottomSheetFragment : Hilt_PLFilterBottomSheetFragment<PlfFragmentBsBinding>() {

    val viewModel: PLFilterBottomSheetViewModel by viewModels()
    /**
     * Reason reported when the sheet closes; stays null unless set by back press or a close
     * result, in which case onDismiss reports "drag".
     */
    private var closeMode: String? = null


    companion object {
        /**
         * A null filterKey opens the main panel; a non-null one opens that filter directly, using
         * filterDisplayType to choose the panel type.
         */
        fun newInstance(
            listingCacheKey: String,
            filterKey: String?,
            filterDisplayType: Int
        ): PLFilterBottomSheetFragment {
            return PLFilterBottomSheetFragment().apply {
                arguments = Bundle().apply {
                    putString("listing_cache_key", listingCacheKey)
                    putString("filter_key", filterKey)
                    putInt("filter_display_type", filterDisplayType)
                }
            }
        }
    }


    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> PlfFragmentBsBinding
        get() = PlfFragmentBsBinding::inflate

    override fun isShowFull(): Boolean = true

    override fun forceRoundedCornersWhenExpanded(): Boolean = true

    override fun isStateLoseAllowedOnDismiss(): Boolean = false

    /**
     * Always returns true, so the sheet consumes every back press itself.
     */
    override fun onBackPressed(): Boolean {
        val fm = childFragmentManager
        // Entries exist only for panels opened from the main panel or search, so popping returns
        // there instead of closing the sheet.
        return if (fm.backStackEntryCount > 0) {
            fm.popBackStack()
            // Deferred changes made in the panel are applied on leaving it, so the main panel
            // reflects them.
            if (!PlfConfigHelper.isRealTimeApplyEnabled() && viewModel.isFiltersSelectionChanged()) {
                viewModel.applyFilters()
            }
            FdFirebaseAnalyticsGa4.sendCloseFilters("panel", "back")
            true
        } else {
            // Nothing to pop, such as a quick-mode panel or the main panel itself, so the back
            // press closes the whole sheet.
            closeMode = "back"
            dismiss()
            true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores the open panel and its back stack.
        if (savedInstanceState != null) {
            return
        }
        val args = this.arguments

        if (args != null) {
            val listingCacheKey = args.getString("listing_cache_key")
            if (listingCacheKey != null) {
                val filterKey = args.getString("filter_key")
                // Quick mode: the panel is added without a back stack entry, so back closes the
                // sheet rather than revealing a main panel.
                if (filterKey != null) {
                    val filterDisplayType = args.getInt("filter_display_type")
                    showFilterFragment(listingCacheKey, filterKey, filterDisplayType, false)
                    FdFirebaseAnalyticsGa4.sendViewFilter(filterKey, "quick_mode")
                } else {
                    showMainPanel(listingCacheKey)
                    FdFirebaseAnalyticsGa4.sendViewFilter("all", "")
                }
            } else {
                logErrorAndDismiss("null listing cache key")
            }
        } else {
            logErrorAndDismiss("null arguments")
        }
    }

    /**
     * For example "abc" and "color" give the tag "abc_color".
     */
    private fun combineCacheKey(listingCacheKey: String, filterKey: String): String {
        return "${listingCacheKey}_${filterKey}"
    }

    private fun showFilterFragment(
        listingCacheKey: String,
        filterKey: String,
        filterDisplayType: Int,
        addToBackStack: Boolean
    ) {
        // An unknown display type, including 0 when the key was never set, throws and is not
        // caught here.
        val targetFragment: PLFilterFragment<*> =
            when (filterDisplayType) {
                // vertical list
                1 -> {
                    // The mix layout replaces a vertical list whenever the config enables a
                    // horizontal grid for this filter key.
                    if (PlfConfigHelper.useHorizontalGridForFilters(filterKey)) {
                        PLFilterMixFragment.newInstance(
                            listingCacheKey,
                            filterKey,
                            addToBackStack
                        )
                    } else {
                        PLFilterVListFragment.newInstance(
                            listingCacheKey,
                            filterKey,
                            addToBackStack
                        )
                    }
                }

                // grid
                2 -> {
                    // A grid switches to the mix layout only when both the config allows it and
                    // the view model reports many items.
                    if (PlfConfigHelper.useHorizontalGridForFilters(filterKey) &&
                        viewModel.hasManyItems(filterKey)
                    ) {
                        PLFilterMixFragment.newInstance(
                            listingCacheKey,
                            filterKey,
                            addToBackStack
                        )
                    } else {
                        PLFilterGridFragment.newInstance(
                            listingCacheKey,
                            filterKey,
                            addToBackStack
                        )
                    }
                }

                // slider
                3 -> {
                    PLFilterSliderFragment.newInstance(listingCacheKey, filterKey, addToBackStack)
                }
                else -> {
                    throw IllegalStateException("unknown display type")
                }
            }

        val fragmentTag = combineCacheKey(listingCacheKey, filterKey)
        childFragmentManager.beginTransaction().replace(
            R.id.plf_filter_fragment_holder,
            targetFragment,
            fragmentTag
        ).apply {
            // Panels opened from the main panel are stacked so onBackPressed can pop back to it.
            if (addToBackStack) {
                addToBackStack(null)
            }
        }.commit()
    }

    private fun showMainPanel(listingCacheKey: String) {
        // No tag and no back stack entry: the main panel is the root that panels are popped back
        // to.
        childFragmentManager.beginTransaction().replace(
            R.id.plf_filter_fragment_holder,
            PLFiltersMainFragment.newInstance(listingCacheKey)
        ).commit()
    }

    private fun showSearchFilters() {
        val args = this.arguments
        if (args != null) {
            val listingCacheKey = args.getString("listing_cache_key")
            if (listingCacheKey != null) {
                // Search is stacked above the current content, so back returns from it through
                // onBackPressed.
                childFragmentManager.beginTransaction().replace(
                    R.id.plf_filter_fragment_holder,
                    SearchFiltersFragment.newInstance(listingCacheKey)
                ).apply {
                    addToBackStack(null)
                }.commit()
            } else {
                logErrorAndDismiss("null listing cache key")
            }
        } else {
            logErrorAndDismiss("null arguments")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val fragment = this

        // Listeners are bound to this fragment's lifecycle, so results sent by child fragments are
        // delivered only while it is at least started.
        childFragmentManager.setFragmentResultListener(
            "request_key_load_filter",
            this
        ) { requestKey: String, result: Bundle ->
            onLoadFilterResult(fragment, requestKey, result)
        }

        childFragmentManager.setFragmentResultListener(
            "request_key_go_back",
            this
        ) { requestKey: String, result: Bundle ->
            onGoBackResult(fragment, requestKey, result)
        }

        childFragmentManager.setFragmentResultListener(
            "request_key_close_panel",
            this
        ) { requestKey: String, result: Bundle ->
            onClosePanelResult(fragment, requestKey, result)
        }

        childFragmentManager.setFragmentResultListener(
            "request_key_close",
            this
        ) { requestKey: String, result: Bundle ->
            onCloseResult(fragment, requestKey, result)
        }

        childFragmentManager.setFragmentResultListener(
            "request_key_search",
            this
        ) { requestKey: String, result: Bundle ->
            onSearchResult(fragment, requestKey, result)
        }
    }


    /**
     * getInt returns 0 for a missing key, and null arguments compare unequal, so only an explicit
     * -1 counts as unset.
     */
    private fun isDisplayTypeUnset(): Boolean {
        return arguments?.getInt("filter_display_type") == -1
    }

    private fun logErrorAndDismiss(message: String) {
        // Dismissing avoids leaving an empty sheet when the required arguments are absent.
        ErrorLogManager.logAppError("PLF", "javaClass", message)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // This runs on every dismissal path, so deferred selections are applied even when the
        // sheet is dragged away.
        if (!PlfConfigHelper.isRealTimeApplyEnabled() && viewModel.isFiltersSelectionChanged()) {
            viewModel.applyFilters()
        }

        // Swiping the sheet down sets no mode, hence the "drag" fallback.
        val finalCloseMode = closeMode ?: "drag"
        FdFirebaseAnalyticsGa4.sendCloseFilters(
            if (isDisplayTypeUnset()) "main_panel" else "panel",
            finalCloseMode
        )
        // Posted after applying, so subscribers learn the sheet closed once any deferred filters
        // were sent.
        EventBus.getDefault().post(PLFClosedEvent())
    }

    private fun onLoadFilterResult(fragment: PLFilterBottomSheetFragment, requestKey: String, result: Bundle) {
        // A result without a cache key is ignored, but once the key is present the filter key must
        // be too, or the non-null assertion throws.
        val listingCacheKey = result.getString("result_listing_cache_key")
        if (listingCacheKey != null) {
            val filterKey = result.getString("result_filter_key")!!
            fragment.showFilterFragment(
                listingCacheKey,
                filterKey,
                result.getInt("result_filter_display_type"),
                true
            )
            FdFirebaseAnalyticsGa4.sendViewFilter(filterKey, "standard_mode")
        }
    }

    private fun onGoBackResult(fragment: PLFilterBottomSheetFragment, requestKey: String, result: Bundle) {
        // Reuses the back press logic, so a child's back button pops a stacked panel or dismisses
        // the sheet.
        fragment.onBackPressed()
    }

    private fun onClosePanelResult(fragment: PLFilterBottomSheetFragment, requestKey: String, result: Bundle) {
        // A missing close_mode leaves null, which onDismiss reports as "drag".
        fragment.closeMode = result.getString("close_mode")
        fragment.dismiss()
    }

    private fun onCloseResult(fragment: PLFilterBottomSheetFragment, requestKey: String, result: Bundle) {
        fragment.closeMode = result.getString("close_mode")
        fragment.dismiss()
    }

    private fun onSearchResult(fragment: PLFilterBottomSheetFragment, requestKey: String, result: Bundle) {
        // Search is only reached from the main panel, so it is always reported with that source.
        FdFirebaseAnalyticsGa4.sendFilterSearch("main_panel")
        fragment.showSearchFilters()
    }

}
