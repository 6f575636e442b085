/*
 * Builds the row that clears every selected filter, in the same two config-chosen looks as the
 * filter rows. One look is a clickable rounded view. The other is a chip whose close icon fires
 * the callback and whose text is the localized clear-all string.
 */
package com.cymerio.android.ui.listing.filters.selectedFilters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.PlfSelectdFilterClearAllItemBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.setOnClickWithDebounce
import com.cymerio.android.utils.extensions.visible

class SelectedFiltersClearAllFiltersItemViewHolder(
    itemBinding: PlfSelectdFilterClearAllItemBinding,
    private val clearAllCallback: (() -> Unit)?
) : RecyclerView.ViewHolder(itemBinding.root) {

    init {
        if (PlfConfigHelper.isDisplayNewSelectedFilterUi()) {
            itemBinding.plfCloseAllRoundedView.visible()
            itemBinding.filterSubItemChip.gone()
            // In this look the listener is always set, and a null callback just makes the click do
            // nothing.
            itemBinding.plfCloseAllRoundedView.setOnClickWithDebounce {
                clearAllCallback?.invoke()
            }
        } else {
            itemBinding.plfCloseAllRoundedView.gone()
            itemBinding.filterSubItemChip.visible()
            // In the chip look, a null callback means neither a listener nor the localized text is
            // set here.
            clearAllCallback?.let { callback ->
                itemBinding.filterSubItemChip.setOnCloseIconClickListener { callback() }
                itemBinding.filterSubItemChip.text = DataManager.getInstance().getLocalization(com.cymerio.android.R.string.lp_clear_all_filters)
            }
        }
    }

    companion object {
        fun newInstance(parent: ViewGroup, onSelectedFiltersClearAllFilters: (() -> Unit)?) = SelectedFiltersClearAllFiltersItemViewHolder(
            PlfSelectdFilterClearAllItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onSelectedFiltersClearAllFilters
        )
    }
}
