/*
 * Inflates and binds a header row, which shows only the wrapper's label. The adapter also uses
 * this holder for the sticky header.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.PlfSfItemHeaderBinding

class SearchFiltersHeaderItemViewHolder(private val itemBinding: PlfSfItemHeaderBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {
    fun bind(item: SearchFilterItemWrapper) {
        itemBinding.headerTextView.text = item.label
    }

    companion object {
        fun newInstance(parent: ViewGroup): SearchFiltersHeaderItemViewHolder {
            // The view is inflated without attaching to the parent, because RecyclerView adds item
            // views itself.
            val binding = PlfSfItemHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SearchFiltersHeaderItemViewHolder(binding)
        }
    }
}
