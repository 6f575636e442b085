/*
 * Shows a horizontal row of already-built V2 filter wrappers with no clear-all handling, and hides
 * its container when the list is empty. The secondary constructors store the removal and color
 * flags and then install a SelectedFiltersV2ItemAdapter. onNewData submits a list and, once the
 * diff is committed, posts a visibility update to the recycler. Chip removals send a GA4
 * delete-filters event and notify listener.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfSelectedFiltersLayoutBinding
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ga4.FdFirebaseAnalyticsGa4
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.utils.extensions.setVisible

class SelectedFiltersV2ItemLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: PlfSelectedFiltersLayoutBinding =
        PlfSelectedFiltersLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    var listener: SelectedFiltersLayoutListener? = null
    private var enableRemoveFilter: Boolean = true
    private var fixColorsForProfileBanner = false

    /**
     * Only the secondary constructors install the adapter, so a view built through the
     * four-argument constructor alone has none and onNewData does nothing.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0) {
        setupRecyclerView()
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        setupRecyclerView()
    }

    constructor(
        context: Context,
        enableRemoveFilter: Boolean = true,
        fixColorsForProfileBanner: Boolean = false
    ) : this(context, null) {
        // The flags are set before this call so that the adapter it installs is built with them,
        // replacing the one installed by the chained constructors.
        this.enableRemoveFilter = enableRemoveFilter
        this.fixColorsForProfileBanner = fixColorsForProfileBanner
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recycler = binding.selectedFiltersRecyclerView
        val adapter =
            SelectedFiltersV2ItemAdapter(
                enableRemoveFilter,
                fixColorsForProfileBanner,
                onSelectedFilterItemClose = {
                    it.filter?.let { filter ->
                        FdFirebaseAnalyticsGa4.sendDeleteFilters(filter.filterKey, "top_selected")
                        listener?.onSelectedFilterDelete(filter)
                    }
                },
                onSelectedFiltersClearAllFilterItemClose = null
            )

        recycler.adapter = adapter
        recycler.layoutManager = LinearLayoutManager(recycler.context, LinearLayoutManager.HORIZONTAL, false)
        val itemAnimator = DefaultItemAnimator()
        // Disabling change animations rebinds updated chips in place without a cross-fade.
        itemAnimator.supportsChangeAnimations = false
        recycler.itemAnimator = itemAnimator
        recycler.setPadding(recycler.context.resources.getDimensionPixelSize(R.dimen.widget_item_spacing), 0, 0, 0)
    }

    fun onNewData(data: List<SelectedFiltersV2ItemWrapper>?) {
        (binding.selectedFiltersRecyclerView.adapter as? SelectedFiltersV2ItemAdapter)?.let { adapter ->
            adapter.submitList(data) {
                // Runs after the diff is applied, so visibility follows the list just submitted.
                postVisibilityUpdate(this, data)
            }
        }
    }

    private fun postVisibilityUpdate(layout: SelectedFiltersV2ItemLayout, list: List<SelectedFiltersV2ItemWrapper>?) {
        // Posting defers the change to a later turn of the UI thread's message queue, after the
        // current layout work.
        layout.binding.selectedFiltersRecyclerView.post {
            layout.updateVisibility(list)
        }
    }

    private fun updateVisibility(list: List<SelectedFiltersV2ItemWrapper>?) {
        // setVisible receives true only when the list holds at least one item, so null and empty
        // lists are treated alike.
        binding.selectedFiltersLayout.setVisible(!(list.isNullOrEmpty()))
    }

    interface SelectedFiltersLayoutListener {
        fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem)
    }
}
