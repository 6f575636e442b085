/*
 * Renders the quick-filter strip as a RecyclerView list with two row kinds: first-level filters
 * and profile rows. When a new list is submitted, rows are diffed by id and by equality.
 * getItemViewType turns each item's type into a private view-type constant, onCreateViewHolder
 * turns that constant back into the matching holder, and onBindViewHolder hands the item to it.
 * The constructor callbacks are only forwarded to holders, except onQuickFilterProfileAppeared,
 * which the adapter invokes itself.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class QuickFiltersAdapter(
    private val onQuickFilterItemClick: (QuickFilterItemWrapper) -> Unit,
    private val onProfileApplied: (profileId: Long, profileFilterApplied: Boolean) -> Unit,
    private val onInactiveProfileSwitch: () -> Unit,
    private val onQuickFilterProfileAppeared: () -> Unit,
) : ListAdapter<QuickFilterItemWrapper, QuickFilterItemViewHolder>(
    object : DiffUtil.ItemCallback<QuickFilterItemWrapper>() {
        /**
         * Items with equal ids count as the same row, so a profile item, whose id the view model
         * fixes at -1, keeps its row across updates and is only rebound.
         */
        override fun areItemsTheSame(
            oldItem: QuickFilterItemWrapper,
            newItem: QuickFilterItemWrapper
        ) =
            oldItem.id == newItem.id

        override fun areContentsTheSame(
            oldItem: QuickFilterItemWrapper,
            newItem: QuickFilterItemWrapper
        ) =
            oldItem == newItem
    }
) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position).type) {
            QuickFilterItemWrapper.ItemType.FIRST_LEVEL -> QUICK_FILTER_TYPE_ITEM
            QuickFilterItemWrapper.ItemType.PROFILE_FILTER -> QUICK_FILTER_TYPE_PROFILE
        }
    }

    override fun onBindViewHolder(holder: QuickFilterItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickFilterItemViewHolder {
        return when (viewType) {
            QUICK_FILTER_TYPE_ITEM ->
                QuickFilterItemFirstLevelViewHolder.newInstance(
                    parent,
                    onQuickFilterItemClick
                )

            QUICK_FILTER_TYPE_PROFILE -> {
                QuickFilterProfileItemViewHolder.newInstance(
                    parent,
                    onQuickFilterItemClick,
                    onProfileApplied,
                    onInactiveProfileSwitch
                ).also {
                    // Fires when a profile holder is created, not on each bind, so a recycled
                    // profile holder showing a new item does not fire it again.
                    onQuickFilterProfileAppeared.invoke()
                }
            }

            else -> throw IllegalStateException("ViewType is not supported")
        }
    }

    companion object {
        private const val QUICK_FILTER_TYPE_ITEM = 1
        private const val QUICK_FILTER_TYPE_PROFILE = 2
    }
}
