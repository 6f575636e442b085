/*
 * Feeds a mixed list of selected filters and a clear-all entry into a RecyclerView. Each wrapper's
 * type maps to view type 1 or 2, and the matching holder is built with the close or clear-all
 * callback. DiffUtil matches rows by their precomputed id and then compares contents with
 * data-class equality.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

class SelectedFiltersAdapter(
    private val onItemCloseCallback: ((PLFilterSubItem) -> Unit)? = null,
    private val onClearAllCallback: (() -> Unit)? = null
) : ListAdapter<SelectedFiltersIemWrapper, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<SelectedFiltersIemWrapper>() {
    /**
     * Ids come from item code and type, so two filters that share a code count as the same row.
     */
    override fun areItemsTheSame(
        oldItem: SelectedFiltersIemWrapper,
        newItem: SelectedFiltersIemWrapper,
    ): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: SelectedFiltersIemWrapper,
        newItem: SelectedFiltersIemWrapper,
    ): Boolean = oldItem == newItem
}) {

    // These numbers must match the cases in onCreateViewHolder, where any other value throws.
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)

        return when (item.type) {
            SelectedFiltersIemWrapper.ItemType.FILTER -> 1
            SelectedFiltersIemWrapper.ItemType.CLEAR_ALL_FILTERS -> 2
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (getItemViewType(position)) {
            1 -> {
                // A FILTER wrapper with a null filter leaves the holder unbound, so a recycled
                // holder keeps its old name. Clear-all rows need no binding.
                getItem(position).filter?.let { item ->
                    (holder as? SelectedFilterItemViewHolder)?.bind(item)
                }
            }

            else -> {}
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder = when (viewType) {
        1 -> {
            SelectedFilterItemViewHolder.newInstance(parent, onItemCloseCallback)
        }
        2 -> SelectedFiltersClearAllFiltersItemViewHolder.newInstance(parent, onClearAllCallback)
        else -> {
            throw IllegalStateException("ViewType is not supported")
        }
    }


}
