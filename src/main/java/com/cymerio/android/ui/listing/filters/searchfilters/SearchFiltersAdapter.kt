/*
 * Feeds lists of SearchFilterItemWrapper into a RecyclerView, matching items by id and detecting
 * content changes by full data-class equality. Each wrapper's ItemType value is its view type.
 * That type selects either a filter row holder, which is wired to the click callback, or a header
 * holder. The sticky-header hooks reuse the same create and bind paths: headers are always created
 * as the HEADER type and bound from the item at the header position.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.sticky.StickyAdapter

class SearchFiltersAdapter(
    private val onSearchFilterItemClick: (item: SearchFilterItemWrapper) -> Unit,
) : ListAdapter<SearchFilterItemWrapper, RecyclerView.ViewHolder>(
    object : DiffUtil.ItemCallback<SearchFilterItemWrapper>() {
        override fun areItemsTheSame(oldItem: SearchFilterItemWrapper, newItem: SearchFilterItemWrapper): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: SearchFilterItemWrapper, newItem: SearchFilterItemWrapper): Boolean {
            return oldItem == newItem
        }
    }
), StickyAdapter<RecyclerView.ViewHolder> {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            SearchFilterItemWrapper.ItemType.FILTER.value -> {
                SearchFiltersFilterItemViewHolder.newInstance(parent, onSearchFilterItemClick)
            }
            SearchFilterItemWrapper.ItemType.HEADER.value -> {
                SearchFiltersHeaderItemViewHolder.newInstance(parent)
            }
            else -> {
                // Any view type other than HEADER or FILTER throws an IllegalStateException here.
                error("ViewType is not supported")
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchFiltersFilterItemViewHolder -> holder.bind(getItem(position))
            is SearchFiltersHeaderItemViewHolder -> holder.bind(getItem(position))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type.value
    }

    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        // Items without a headerPosition report -1.
        return getItem(itemPosition).headerPosition ?: -1
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
        // The holder comes from onCreateHeaderViewHolder, so the header branch binds it and it
        // shows the label of the item at headerPosition.
        onBindViewHolder(holder, headerPosition)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return onCreateViewHolder(parent, SearchFilterItemWrapper.ItemType.HEADER.value)
    }
}
