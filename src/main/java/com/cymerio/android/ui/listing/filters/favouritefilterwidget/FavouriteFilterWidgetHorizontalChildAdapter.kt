/*
 * Diffs FilterWidgetElementData lists with DiffUtil and binds each element to a holder made by the
 * holder's own factory. That factory receives the selection callback once, so binding only
 * supplies the element.
 */
package com.cymerio.android.ui.listing.filters.favouritefilterwidget

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData

/**
 * The values of a favourite-brands widget in a horizontal grid; a click reports the value.
 */
class FavouriteFilterWidgetHorizontalChildAdapter(
    private val onFilterWidgetElementSelected: (FilterWidgetElementData) -> Unit,
) : ListAdapter<FilterWidgetElementData, FavouriteFilterWidgetHorizontalChildViewHolder>(
    object : DiffUtil.ItemCallback<FilterWidgetElementData>() {
        /**
         * Identity is the pair of filter key and item code, so the same code under two filter keys
         * counts as two separate items.
         */
        override fun areItemsTheSame(oldItem: FilterWidgetElementData, newItem: FilterWidgetElementData) =
            oldItem.filterKey == newItem.filterKey && oldItem.itemCode == newItem.itemCode

        /**
         * Uses equals: when it returns false, the existing holder is rebound in place instead of
         * being removed and re-added.
         */
        override fun areContentsTheSame(oldItem: FilterWidgetElementData, newItem: FilterWidgetElementData) =
            oldItem == newItem
    }
) {

    // Every holder gets the same callback when it is created, so recycled holders need no listener
    // rewiring on bind.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavouriteFilterWidgetHorizontalChildViewHolder =
        FavouriteFilterWidgetHorizontalChildViewHolder.newInstance(parent, onFilterWidgetElementSelected)

    override fun onBindViewHolder(holder: FavouriteFilterWidgetHorizontalChildViewHolder, position: Int) {
        holder.onBind(getItem(position))
    }
}
