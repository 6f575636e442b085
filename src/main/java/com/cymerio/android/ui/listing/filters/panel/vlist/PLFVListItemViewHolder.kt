/*
 * Binds a filter option row. The background and a trailing tick show tempSelected, the row shows
 * the option's name, colour filters get a leading swatch, and an overlay covers the row while
 * syncing. The click listener is set once in init and reports whichever sub-item was bound last,
 * so the same holder can be recycled safely.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.databinding.PlfPanelVlistItemBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.utils.extensions.setVisible

class PLFVListItemViewHolder(
	itemBinding: PlfPanelVlistItemBinding,
	private val listener: PLFVListItemViewHolderListener
) : RecyclerView.ViewHolder(itemBinding.root) {

	/**
	 * Holds the last bound sub-item. Clicks read it, and getFilterIcon reads its itemCode, so it
	 * must be set before getFilterIcon runs.
	 */
	private var selectedItem: PLFilterSubItem? = null

	private val binding = itemBinding

	init {
		itemBinding.root.setOnClickListener {
			// Before the first bind to an item, a click does nothing.
			selectedItem?.let { listener.onPLFilterSubItemSelected(it) }
		}
	}

	fun onBind(plfAdapterElement: PLFAdapterElement) {
		// Elements without an item leave the row showing its previous binding.
		plfAdapterElement.item?.let { plfItem ->
			selectedItem = plfItem
			binding.root.setBackgroundColor(
				ContextCompat.getColor(
					itemView.context,
					if (plfItem.tempSelected) R.color.plf_item_selected_bg else R.color.plf_item_default_bg
				)
			)
			// The start drawable is the colour swatch, or null. The end drawable is the tick,
			// shown only when the option is selected.
			binding.nameTextView.setCompoundDrawablesWithIntrinsicBounds(
				getFilterIcon(plfAdapterElement),
				null,
				if (plfItem.tempSelected) ContextCompat.getDrawable(
					itemView.context,
					R.drawable.ic_plf_item_selected_tick
				) else null,
				null
			)
			binding.nameTextView.text = plfItem.itemName
			// The overlay is shown only when the element is syncing and the wait-while-applying
			// setting is on.
			binding.disabledView.setVisible(plfAdapterElement.isSyncing && PlfConfigHelper.isWaitWhileApplyingEnabled())
		}
	}

	private fun getFilterIcon(plfAdapterElement: PLFAdapterElement): Drawable? {
		var res: Drawable? = null
		// Filters whose key is not "color" get no swatch, and the method returns null.
		if (plfAdapterElement.item?.filterKey == "color") {
			plfAdapterElement.hexColorCode?.let { colorHex ->
				var parsedColor = 0
				try {
					// Color.parseColor throws on malformed input. In that case the tint stays 0,
					// which is a fully transparent colour int, so the swatch layer turns
					// invisible.
					parsedColor = Color.parseColor(colorHex)
				} catch (e: Exception) {
					// invalid color code, keep 0
				}
				// mutate() gives this row its own drawable state, so tinting does not change the
				// same drawable shown in other rows.
				res = ContextCompat.getDrawable(itemView.context, R.drawable.ic_plf_item_color)?.mutate()
				// Only the layer with id color_id is tinted. A drawable that is not a
				// LayerDrawable is shown untinted.
				if (res is LayerDrawable) {
					res?.let {
						(it as LayerDrawable).findDrawableByLayerId(R.id.color_id)?.let { colorLayer ->
							DrawableCompat.setTint(colorLayer, parsedColor)
						}
					}
				}
			} ?: run {
				// When there is no hex code, an itemCode of "multicolored" picks the multicolored
				// icon. Any other code, or a missing one, picks the transparent icon.
				val itemCode: String = selectedItem?.itemCode ?: ""
				res = if ("multicolored" == itemCode) {
					ContextCompat.getDrawable(itemView.context, R.drawable.ic_plf_item_color_multicolored)
				} else {
					ContextCompat.getDrawable(itemView.context, R.drawable.ic_plf_item_color_transparent)
				}
			}
		}

		return res
	}

	interface PLFVListItemViewHolderListener {
		fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem)
	}
}
