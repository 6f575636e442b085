/*
 * Binds the grouped selected-filter wrappers to a RecyclerView and diffs list updates by wrapper
 * id for identity and by equality for content. Each wrapper's ItemType is collapsed into one of
 * two view types, which decides whether a filter chip holder or a clear-all holder is created. The
 * close callbacks given to the constructor are handed to those holders when they are created.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class SelectedFiltersV2ItemAdapter(
    private val enableCloseSelectedFilter: Boolean = true,
    private val fixColorsForProfileBanner: Boolean = false,
    private val onSelectedFilterItemClose: ((SelectedFiltersV2ItemWrapper) -> Unit)? = null,
    private val onSelectedFiltersClearAllFilterItemClose: (() -> Unit)? = null
) : ListAdapter<SelectedFiltersV2ItemWrapper, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SelectedFiltersV2ItemWrapper>() {
        override fun areItemsTheSame(
            oldItem: SelectedFiltersV2ItemWrapper,
            newItem: SelectedFiltersV2ItemWrapper
        ): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: SelectedFiltersV2ItemWrapper,
            newItem: SelectedFiltersV2ItemWrapper
        ): Boolean = oldItem == newItem
    }
) {

    companion object {
        const val VIEW_TYPE_FILTER = 1
        const val VIEW_TYPE_CLEAR_ALL_FILTERS = 2
    }

    // The four positional types share one view type. Because this is an exhaustive when
    // expression, adding an ItemType fails compilation until it is mapped here.
    override fun getItemViewType(position: Int): Int {
        return when (currentList[position].type) {
            SelectedFiltersV2ItemWrapper.ItemType.START_FILTER_TYPE -> VIEW_TYPE_FILTER
            SelectedFiltersV2ItemWrapper.ItemType.END_FILTER_TYPE -> VIEW_TYPE_FILTER
            SelectedFiltersV2ItemWrapper.ItemType.CENTER_FILTER_TYPE -> VIEW_TYPE_FILTER
            SelectedFiltersV2ItemWrapper.ItemType.SINGLE_FILTER_TYPE -> VIEW_TYPE_FILTER
            SelectedFiltersV2ItemWrapper.ItemType.CLEAR_ALL_FILTERS -> VIEW_TYPE_CLEAR_ALL_FILTERS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SelectedFiltersV2ItemViewHolder)?.let {
            val item = currentList[position]
            it.bind(item, enableCloseSelectedFilter)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_FILTER -> {
                SelectedFiltersV2ItemViewHolder.newInstance(parent, onSelectedFilterItemClose, fixColorsForProfileBanner)
            }

            VIEW_TYPE_CLEAR_ALL_FILTERS -> {
                SelectedFiltersClearAllFiltersItemViewHolder.newInstance(parent, onSelectedFiltersClearAllFilterItemClose)
            }

            else -> {
                // Unreachable through getItemViewType, which only returns the two constants above.
                throw IllegalStateException("ViewType is not supported")
            }
        }
    }
}
