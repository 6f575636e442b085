/*
 * Turns a flat list of filter elements into a grid of headers, selectable sub items and dummy
 * headers, and also feeds a sticky header. ListAdapter diffs each new list with the callback
 * below. getItemViewType takes the type stored on each element, and onCreateViewHolder picks the
 * holder from it. The sticky side looks up an element's header position, then builds and binds
 * that header through the same paths as the list. Clicks go from the item holders straight to the
 * listener passed in here.
 */
package com.cymerio.android.ui.listing.filters.panel.grid

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.controls.sticky.StickyAdapter
import com.cymerio.android.databinding.PlfPanelGridDummyHeaderBinding
import com.cymerio.android.databinding.PlfPanelGridHeaderBinding
import com.cymerio.android.databinding.PlfPanelGridItemBinding
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_DUMMY_HEADER
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_HEADER
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_ITEM

class PLFGridAdapter(private val listener: PLFGridAdapterListener): ListAdapter<PLFAdapterElement, RecyclerView.ViewHolder>(object: DiffUtil.ItemCallback<PLFAdapterElement>() {
	override fun areItemsTheSame(oldItem: PLFAdapterElement, newItem: PLFAdapterElement): Boolean {
		// Sub items match by itemCode and headers by itemName; any pair that doesn't share a
		// non-null item or non-null header counts as different.
		return if(oldItem.item != null && newItem.item != null) {
			oldItem.item!!.itemCode == newItem.item!!.itemCode
		} else if(oldItem.header != null && newItem.header != null) {
			oldItem.header!!.itemName == newItem.header!!.itemName
		} else {
			false
		}
	}

	override fun areContentsTheSame(oldItem: PLFAdapterElement, newItem: PLFAdapterElement): Boolean {
		// Relies on the element's equals, so a changed selection or syncing flag rebinds the row.
		return oldItem == newItem
	}
}), StickyAdapter<RecyclerView.ViewHolder> {

	interface PLFGridAdapterListener : PLFGridItemViewHolder.PLFGridItemViewHolderListener

	override fun getHeaderPositionForItem(itemPosition: Int): Int {
		// Elements with no header position, such as sub items under an unnamed filter, give -1.
		return getItem(itemPosition).headerPosition ?: -1
	}

	override fun getItemViewType(position: Int): Int {
		return getItem(position).viewType
	}

	override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
		// Binding goes through the normal path with the header's own adapter position, so the
		// sticky copy shows the same text and overlay as the header in the list.
		onBindViewHolder(holder, headerPosition)
	}

	override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		// Every sticky header is built as a regular header, never as a dummy header.
		return onCreateViewHolder(parent, VIEW_TYPE_PLF_HEADER)
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// Dummy header holders match neither branch, so nothing is bound to them.
		when(holder) {
			is PLFGridHeaderViewHolder -> {
				holder.onBind(getItem(position))
			}
			is PLFGridItemViewHolder -> {
				holder.onBind(getItem(position))
			}
		}
	}

	// view types: 1 = header, 2 = item, 3 = dummy header
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		return when(viewType) {
			VIEW_TYPE_PLF_HEADER -> {
				PLFGridHeaderViewHolder(PlfPanelGridHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			}
			VIEW_TYPE_PLF_ITEM -> {
				PLFGridItemViewHolder(PlfPanelGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), listener)
			}
			VIEW_TYPE_PLF_DUMMY_HEADER -> {
				PLFGridDummyHeaderViewHolder(PlfPanelGridDummyHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
			}
			else -> {
				// An element whose view type is none of the three above makes creation fail here.
				throw IllegalStateException("unsupported view type")
			}
		}
	}
}
