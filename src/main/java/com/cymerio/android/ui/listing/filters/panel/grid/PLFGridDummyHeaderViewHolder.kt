/*
 * Holds the inflated dummy header layout; it has no bind step, so the adapter leaves it as
 * inflated.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.PlfPanelGridDummyHeaderBinding

class PLFGridDummyHeaderViewHolder(itemBinding: PlfPanelGridDummyHeaderBinding): RecyclerView.ViewHolder(itemBinding.root) {
	private val binding: PlfPanelGridDummyHeaderBinding = itemBinding
}
