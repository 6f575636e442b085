/*
 * Builds nested lists: the outer ListAdapter holds PLFilterItem rows, and each row owns a
 * SubItemsAdapter on a horizontal RecyclerView. Binding a row submits that item's sub items to the
 * row's inner adapter, so each row diffs its own values. The holders and inner adapter are inner
 * classes so that sub item holders can reach adapterListener. The adapter keeps no selection
 * state: clicks only go to the listener, and the new selection arrives as new data through
 * setData.
 */
package com.cymerio.android.ui.listing.filters.panel.hlists

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfPanelHlistsItemBinding
import com.cymerio.android.databinding.PlfPanelHlistsSubitemBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilterItem
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

/**
 * One row per filter item: its name above a horizontal list of its sub items. A sub item click
 * goes to the listener.
 */
class PLFHListsAdapter(
    private val adapterListener: PLFHListsAdapterListener
) : ListAdapter<PLFilterItem, PLFHListsAdapter.ItemViewHolder>(itemCallback) {

    interface PLFHListsAdapterListener {
        fun onPlFilterSubItemClicked(item: PLFilterSubItem)
    }

    companion object {
        private val itemCallback = object : DiffUtil.ItemCallback<PLFilterItem>() {
            // Rows are keyed by item name, so two items with the same name, or both with a null
            // name, count as the same row.
            override fun areItemsTheSame(oldItem: PLFilterItem, newItem: PLFilterItem): Boolean =
                oldItem.itemName == newItem.itemName

            override fun areContentsTheSame(oldItem: PLFilterItem, newItem: PLFilterItem): Boolean =
                oldItem == newItem
        }

        private val subItemCallback = object : DiffUtil.ItemCallback<PLFilterSubItem>() {
            // Sub items are keyed by item code alone, so equal codes in one list are treated as
            // the same value.
            override fun areItemsTheSame(oldItem: PLFilterSubItem, newItem: PLFilterSubItem): Boolean =
                oldItem.itemCode == newItem.itemCode

            override fun areContentsTheSame(oldItem: PLFilterSubItem, newItem: PLFilterSubItem): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Goes through submitList, which diffs in the background; passing the very list instance
     * already shown does nothing.
     */
    fun setData(items: List<PLFilterItem>) {
        submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
        ItemViewHolder(PlfPanelHlistsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class ItemViewHolder(private val binding: PlfPanelHlistsItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Each holder creates one inner adapter and keeps it across rebinds; when the holder is
         * recycled to another row, the inner diff runs against that earlier row's sub items.
         */
        private val subItemsAdapter = SubItemsAdapter()

        init {
            binding.subItemsRecyclerView.layoutManager =
                LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
            binding.subItemsRecyclerView.adapter = subItemsAdapter
            // With no item animator, changed sub items are redrawn in place without a change
            // animation.
            binding.subItemsRecyclerView.itemAnimator = null
        }

        fun bind(item: PLFilterItem) {
            // A null name shows as empty text.
            binding.itemNameTextView.text = item.itemName.orEmpty()
            subItemsAdapter.submitList(item.subItems)
        }
    }

    inner class SubItemsAdapter : ListAdapter<PLFilterSubItem, SubItemViewHolder>(subItemCallback) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubItemViewHolder =
            SubItemViewHolder(PlfPanelHlistsSubitemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: SubItemViewHolder, position: Int) {
            holder.bind(getItem(position))
        }
    }

    inner class SubItemViewHolder(private val binding: PlfPanelHlistsSubitemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the bound item so the click listener set once in init reports the current value;
         * before the first bind it is null and a click does nothing.
         */
        private var subItem: PLFilterSubItem? = null

        init {
            binding.root.setOnClickListener { subItem?.let { adapterListener.onPlFilterSubItemClicked(it) } }
        }

        fun bind(item: PLFilterSubItem) {
            subItem = item
            val context = binding.root.context
            binding.groupItemTextView.text = item.itemName
            // A disabled root takes touches without performing a click, so a tap on a disabled
            // value does not reach the listener.
            binding.root.isEnabled = !item.disabled
            // Selected values take the accent colours, others the plain ones.
            if (item.tempSelected) {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.primaryRed))
                binding.groupItemTextView.setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.root.setBackgroundColor(ContextCompat.getColor(context, R.color.greyNero))
                binding.groupItemTextView.setTextColor(ContextCompat.getColor(context, R.color.primaryBlack1))
            }
        }
    }
}
