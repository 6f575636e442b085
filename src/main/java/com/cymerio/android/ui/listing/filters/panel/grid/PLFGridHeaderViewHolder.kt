/*
 * Shows a filter's name, with its pending selection count, and an overlay while filters sync.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.PlfPanelGridHeaderBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.utils.extensions.setInvisible

class PLFGridHeaderViewHolder(itemBinding: PlfPanelGridHeaderBinding): RecyclerView.ViewHolder(itemBinding.root) {
	private val binding: PlfPanelGridHeaderBinding = itemBinding

	fun onBind(plfAdapterElement: PLFAdapterElement) {
		// Example: name "Size" with tempSelectedCount 2 shows "Size (2)"; a null name with count 0
		// shows an empty string. Elements without a header are left as last bound.
		plfAdapterElement.header?.let { header ->
			binding.headerTextView.text = (header.itemName ?: "") + if(header.tempSelectedCount > 0) " (" + header.tempSelectedCount + ")" else ""
			// The overlay is shown only while syncing and when the wait-while-applying flag is on;
			// otherwise it is set invisible.
			binding.disabledView.setInvisible(!(plfAdapterElement.isSyncing && PlfConfigHelper.isWaitWhileApplyingEnabled()))
		}
	}
}
