/*
 * Shows filter panel rows as a list of PLFAdapterElement, where each element is either a header or
 * an item, and also supplies the pinned header through StickyAdapter. Lists submitted through
 * ListAdapter are diffed by DiffUtil with itemCallback, and the changed rows are then rebound.
 * getItemViewType reads the element's own viewType. onCreateViewHolder turns that type into a
 * header or item holder, and onBindViewHolder picks the bind call by holder class. The sticky
 * header uses the same create and bind calls as a normal header, so it looks the same. Item clicks
 * go to the listener passed in.
 */
package com.cymerio.android.ui.listing.filters.panel.vlist

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.controls.sticky.StickyAdapter
import com.cymerio.android.databinding.PlfPanelVlistHeaderBinding
import com.cymerio.android.databinding.PlfPanelVlistItemBinding
import com.cymerio.android.ui.listing.filters.panel.PLFAdapterElement
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_HEADER
import com.cymerio.android.ui.listing.filters.panel.VIEW_TYPE_PLF_ITEM

class PLFVListAdapter(private val listener: PLFVListAdapterListener) :
	ListAdapter<PLFAdapterElement, RecyclerView.ViewHolder>(itemCallback), StickyAdapter<RecyclerView.ViewHolder> {

	companion object {
		/**
		 * Two elements count as the same row only when both have an item with equal itemCode, or
		 * both have a header with equal itemName. A header compared with an item, or an element
		 * with neither, never matches, so DiffUtil treats that pair as a removal plus an
		 * insertion.
		 */
		private val itemCallback = object : DiffUtil.ItemCallback<PLFAdapterElement>() {
			override fun areItemsTheSame(oldItem: PLFAdapterElement, newItem: PLFAdapterElement): Boolean {
				return if (oldItem.item != null && newItem.item != null) {
					oldItem.item?.itemCode == newItem.item?.itemCode
				} else if (oldItem.header != null && newItem.header != null) {
					oldItem.header?.itemName == newItem.header?.itemName
				} else {
					false
				}
			}

			// Uses PLFAdapterElement's equals, so the fields it compares decide when a row is
			// rebound.
			override fun areContentsTheSame(oldItem: PLFAdapterElement, newItem: PLFAdapterElement): Boolean {
				return oldItem == newItem
			}
		}
	}

	override fun getHeaderPositionForItem(itemPosition: Int): Int {
		// headerPosition is an index into the currently submitted list, so it must agree with the
		// order of that list. An element without one yields -1.
		return getItem(itemPosition).headerPosition ?: -1
	}

	override fun getItemViewType(position: Int): Int {
		return getItem(position).viewType
	}

	override fun onCreateHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
		// 1 is the header view type
		return onCreateViewHolder(parent, VIEW_TYPE_PLF_HEADER)
	}

	override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, headerPosition: Int) {
		// headerPosition is an ordinary adapter position, so the pinned header binds exactly like
		// the row at that index.
		onBindViewHolder(holder, headerPosition)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// Any viewType other than the two constants throws IllegalStateException, so every element
		// must carry one of them.
		return when (viewType) {
			// header
			VIEW_TYPE_PLF_HEADER -> {
				val binding =
					PlfPanelVlistHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				PLFVListHeaderViewHolder(binding)
			}
			// item
			VIEW_TYPE_PLF_ITEM -> {
				val binding =
					PlfPanelVlistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				PLFVListItemViewHolder(binding, listener)
			}
			else -> {
				error("unsupported view type")
			}
		}
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
		// A holder of any other class is left unbound without error.
		when (holder) {
			is PLFVListHeaderViewHolder -> {
				holder.onBind(getItem(position))
			}
			is PLFVListItemViewHolder -> {
				holder.onBind(getItem(position))
			}
		}
	}

	/**
	 * The adapter's listener is just the item holder's listener, and it is handed to each item
	 * holder on creation.
	 */
	interface PLFVListAdapterListener : PLFVListItemViewHolder.PLFVListItemViewHolderListener
}
