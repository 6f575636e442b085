/*
 * Shows the currently selected listing filters as a horizontal chip row and passes chip removals
 * to listener. A config flag read at construction picks one of two adapters: the grouped
 * SelectedFiltersV2ItemAdapter or the flat SelectedFiltersAdapter. onNewData then converts raw
 * PLFilterSubItem lists into the wrapper type that adapter expects. Close taps send a GA4
 * delete-filters event tagged "top_selected" and then call the listener, while clear-all taps go
 * straight to the listener.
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
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

class SelectedFiltersLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val binding: PlfSelectedFiltersLayoutBinding =
        PlfSelectedFiltersLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Left padding of the recycler in pixels, taken from the selectedItemPadding attribute or,
     * when that is absent, from the selected_filters_item_padding dimension.
     */
    private var itemPadding: Int = 0
    var listener: SelectedFiltersLayoutListener? = null

    /**
     * Adds a clear-all chip only when PlfConfigHelper.isClearFilterChipEnabled also agrees, and is
     * read on each onNewData, so set it before submitting data.
     */
    var clearAllEnabled = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.SelectedFiltersLayout)
        itemPadding = a.getDimensionPixelSize(R.styleable.SelectedFiltersLayout_selectedItemPadding,
            context.resources.getDimensionPixelSize(R.dimen.selected_filters_item_padding))
        a.recycle()

        // List
        val recycler = binding.selectedFiltersRecyclerView

        // The adapter type is fixed here, and onNewData re-reads the same flag: its as? cast
        // submits data only if the installed adapter matches.
        if (PlfConfigHelper.isDisplayNewSelectedFilterUi()) {
            val adapter =
                SelectedFiltersV2ItemAdapter(
                    onSelectedFilterItemClose = {
                        it.filter?.let { filter ->
                            FdFirebaseAnalyticsGa4.sendDeleteFilters(filter.filterKey, "top_selected")
                            // The analytics event is sent before the listener runs, and only for
                            // wrappers whose filter is non-null.
                            listener?.onSelectedFilterDelete(filter)
                        }
                    },
                    onSelectedFiltersClearAllFilterItemClose = {
                        listener?.onSelectedFiltersDeleteAll()
                    }
                )

            recycler.adapter = adapter


        } else {
            val adapter =
                SelectedFiltersAdapter(
                    {
                        FdFirebaseAnalyticsGa4.sendDeleteFilters(it.filterKey, "top_selected")
                        listener?.onSelectedFilterDelete(it)
                    },
                    {
                        listener?.onSelectedFiltersDeleteAll()
                    }
                )
            recycler.adapter = adapter
        }

        recycler.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val itemAnimator = DefaultItemAnimator()
        // A zero change duration makes in-place item updates finish at once instead of
        // cross-fading.
        itemAnimator.changeDuration = 0
        recycler.itemAnimator = itemAnimator
        recycler.setPadding(itemPadding, 0, 0, 0)
    }

    /**
     * Needs a non-empty list because data.first() throws on empty, and onNewData calls it only
     * after an isNullOrEmpty check. Grouping happens only when the first item has a
     * categoryItemName. For example, [A(Color), B(Color), C(Size)] becomes header Color, A CENTER,
     * B END, header Size, C END, then CLEAR_ALL if enabled.
     */
    private fun buildItems(data: List<PLFilterSubItem>): List<SelectedFiltersV2ItemWrapper> {
        val list = mutableListOf<SelectedFiltersV2ItemWrapper>()
        if (data.first().categoryItemName != null) {
            // groupBy keeps groups in the order their keys first appear, and any items with a null
            // category form one group that gets no header.
            data.groupBy { it.categoryItemName }.forEach { group ->
                val item = group.value.first()
                val categoryName = item.categoryItemName

                if (categoryName != null) {
                    val headerItem = SelectedFiltersV2ItemWrapper.fromPlFilterSubItemTitle(categoryName, SelectedFiltersV2ItemWrapper.ItemType.START_FILTER_TYPE)
                    list.add(headerItem)
                }

                group.value.forEachIndexed { index, groupItem ->
                    val newItem = when (index) {
                        // The last item of each group is END and the rest are CENTER, so a
                        // one-item group yields a single END chip after its header.
                        group.value.lastIndex -> SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(groupItem, SelectedFiltersV2ItemWrapper.ItemType.END_FILTER_TYPE)
                        else -> SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(groupItem, SelectedFiltersV2ItemWrapper.ItemType.CENTER_FILTER_TYPE)
                    }
                    list.add(newItem)
                }
            }
        } else {
            data.forEach {
                list.add(SelectedFiltersV2ItemWrapper.fromPlFilterSubItem(it, SelectedFiltersV2ItemWrapper.ItemType.SINGLE_FILTER_TYPE))
            }
        }

        // The config check receives the number of raw filters, not the size of the built list with
        // headers.
        if (clearAllEnabled && PlfConfigHelper.isClearFilterChipEnabled(data.size)) {
            val clearAllItem = SelectedFiltersV2ItemWrapper.fromPlFilterSubItemClear(SelectedFiltersV2ItemWrapper.ItemType.CLEAR_ALL_FILTERS)
            list.add(clearAllItem)
        }

        return list
    }

    fun onNewData(data: List<PLFilterSubItem>?) {

        if (PlfConfigHelper.isDisplayNewSelectedFilterUi()) {
            (binding.selectedFiltersRecyclerView.adapter as? SelectedFiltersV2ItemAdapter)?.let {
                // Null or empty input submits null, which clears the adapter's list.
                val data = if (data.isNullOrEmpty()) {
                    null
                } else {
                    buildItems(data)
                }
                it.submitList(data)
            }
        } else {
            (binding.selectedFiltersRecyclerView.adapter as? SelectedFiltersAdapter)?.let {
                val data = if (data.isNullOrEmpty()) {
                    null
                } else {
                    val list = ArrayList<SelectedFiltersIemWrapper>()
                    // Unlike the V2 path, this path puts the clear-all chip first, ahead of the
                    // filters.
                    if (clearAllEnabled && PlfConfigHelper.isClearFilterChipEnabled(data.size)) {
                        list.add(SelectedFiltersIemWrapper.fromClearAllFilters())
                    }
                    list.addAll(data.map { SelectedFiltersIemWrapper.fromPlFilterSubItem(it) })
                    list
                }
                it.submitList(data)
            }
        }
    }


    interface SelectedFiltersLayoutListener {
        fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem)

        fun onSelectedFiltersDeleteAll() {}
    }
}
