/*
 * Binds a header row: the header's name with its pending selection count, plus an overlay that
 * blocks the row while changes are being applied.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.PlfPanelVlistHeaderBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.utils.extensions.setInvisible

class PLFVListHeaderViewHolder(itemBinding: PlfPanelVlistHeaderBinding) :
	RecyclerView.ViewHolder(itemBinding.root) {

	private val binding = itemBinding

	fun onBind(plfAdapterElement: PLFAdapterElement) {
		// Elements without a header leave the row as it was last bound.
		plfAdapterElement.header?.let { plfHeader ->
			val selectedCountText = if (plfHeader.tempSelectedCount > 0) {
				" (${plfHeader.tempSelectedCount})"
			} else {
				""
			}
			// For itemName "Size" and tempSelectedCount 2, this shows "Size (2)". A count of zero
			// or less shows only the name.
			binding.headerTextView.text = "${plfHeader.itemName}$selectedCountText"
			// The overlay is shown only when the element is syncing and the wait-while-applying
			// setting is on.
			binding.disabledView.setInvisible(!plfAdapterElement.isSyncing || !PlfConfigHelper.isWaitWhileApplyingEnabled())
		}
	}
}
