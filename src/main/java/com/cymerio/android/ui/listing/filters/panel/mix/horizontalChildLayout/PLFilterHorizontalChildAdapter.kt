/*
 * Diffs PLFilterSubItem lists and binds each one to a holder built from an inflated row binding
 * plus the selection callback given to this adapter, so a click reaches the caller directly.
 */
package com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.cymerio.android.databinding.PlfHorizontalLayoutItemBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

/**
 * The sub items of one filter item, laid out in a horizontal grid; a click reports the sub item.
 */
class PLFilterHorizontalChildAdapter(
        private val onPLFilterSubItemSelected: (PLFilterSubItem) -> Unit
) : ListAdapter<PLFilterSubItem, PLFilterHorizontalChildViewHolder>(itemCallback) {

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<PLFilterSubItem>() {
            // Identity needs both filter key and item code, so the same code under two filters
            // counts as two items.
            override fun areItemsTheSame(oldItem: PLFilterSubItem, newItem: PLFilterSubItem): Boolean =
                oldItem.filterKey == newItem.filterKey && oldItem.itemCode == newItem.itemCode

            // Uses equals, so a change in any field, a selection flag for example, rebinds that
            // cell in place.
            override fun areContentsTheSame(oldItem: PLFilterSubItem, newItem: PLFilterSubItem): Boolean =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PLFilterHorizontalChildViewHolder {
        // Inflated with attachToParent false, because RecyclerView attaches the item view itself.
        val itemBinding = PlfHorizontalLayoutItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PLFilterHorizontalChildViewHolder(itemBinding, onPLFilterSubItemSelected)
    }

    override fun onBindViewHolder(holder: PLFilterHorizontalChildViewHolder, position: Int) {
        // Binding passes only the item; the holder already holds the callback from creation.
        holder.onBind(getItem(position))
    }
}
