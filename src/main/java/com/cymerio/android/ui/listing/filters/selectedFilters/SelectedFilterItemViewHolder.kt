/*
 * Shows one selected filter as a list row in one of two looks, chosen from config when the holder
 * is created: a chip with a close icon, or a rounded view with a close image. Either close control
 * passes the last bound item to the callback.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.PlfSelectdFilterItemBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

class SelectedFilterItemViewHolder(
    private val binding: PlfSelectdFilterItemBinding,
    private val onCloseCallback: ((PLFilterSubItem) -> Unit)?
) : RecyclerView.ViewHolder(
    binding.root
) {

    /**
     * Only bind sets this. The close listeners read it at click time, so a click before the first
     * bind would throw, and after a rebind they report the new item.
     */
    private lateinit var item: PLFilterSubItem

    init {
        // The look is fixed for the life of the holder, so a config change only affects holders
        // created afterwards.
        if (PlfConfigHelper.isDisplayNewSelectedFilterUi()) {
            binding.plfSelectedFilterRoundedView.visible()
            binding.filterSubItemChip.gone()
        } else {
            binding.plfSelectedFilterRoundedView.gone()
            binding.filterSubItemChip.visible()
        }
        // With no callback, neither the chip's close icon nor the rounded view's close icon gets a
        // listener.
        onCloseCallback?.let { callback ->
            binding.filterSubItemChip.setOnCloseIconClickListener {
                callback(item)
            }
            binding.plfSelectedFilterCloseImageView.setOnClickWithDebounce { callback(item) }
        }
    }

    fun bind(item: PLFilterSubItem) {
        this.item = item
        // Both views get the name so that whichever look is visible shows it.
        binding.filterSubItemChip.text = item.itemName
        binding.plfSelectedFilterNameTextView.text = item.itemName
    }

    companion object {
        fun newInstance(parent: ViewGroup, onSelectedFilterItemClick: ((PLFilterSubItem) -> Unit)?) = SelectedFilterItemViewHolder(
            PlfSelectdFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSelectedFilterItemClick
        )
    }
}
