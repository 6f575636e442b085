/*
 * Shows one selectable sub item and reports taps on it to a listener.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfPanelGridItemBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.utils.extensions.setVisible

class PLFGridItemViewHolder(itemBinding: PlfPanelGridItemBinding, private val listener: PLFGridItemViewHolderListener): RecyclerView.ViewHolder(itemBinding.root) {

	interface PLFGridItemViewHolderListener {
		fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem)
	}

	private val binding: PlfPanelGridItemBinding = itemBinding
	/**
	 * The sub item from the last bind; it stays null until a bind supplies one, and a click before
	 * that does nothing.
	 */
	private var selectedItem: PLFilterSubItem? = null

	init {
		// Set once when the holder is created; the click reads selectedItem at tap time, so a
		// reused holder reports whatever it shows now.
		itemBinding.root.setOnClickListener { onItemClick(this, it) }
	}

	fun onBind(plfAdapterElement: PLFAdapterElement) {
		// An element without an item leaves the colors, text and selectedItem from the previous
		// bind.
		plfAdapterElement.item?.let { item ->
			selectedItem = item
			binding.nameTextView.apply {
				// tempSelected alone decides the colors.
				if(item.tempSelected) {
					// selected background and text colors
					setBackgroundColor(ContextCompat.getColor(context, R.color.plf_grid_selected_bg))
					setTextColor(ContextCompat.getColor(context, R.color.plf_grid_selected_text))
				} else {
					// unselected background and text colors
					setBackgroundColor(ContextCompat.getColor(context, R.color.plf_grid_default_bg))
					setTextColor(ContextCompat.getColor(context, R.color.plf_grid_default_text))
				}
				text = item.itemName
			}
			// The overlay appears only while syncing and when the wait-while-applying flag is on.
			binding.disabledView.setVisible(plfAdapterElement.isSyncing && PlfConfigHelper.isWaitWhileApplyingEnabled())
		}
	}

	companion object {
		/**
		 * Static helper that takes the holder explicitly, so the init lambda passes this.
		 */
		private fun onItemClick(holder: PLFGridItemViewHolder, view: View) {
			holder.selectedItem?.let {
				holder.listener.onPLFilterSubItemSelected(it)
			}
		}
	}
}
