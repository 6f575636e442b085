/*
 * Shows one filter option row and passes taps to the supplied callback with the last bound
 * wrapper. Styling comes from the wrapper's subItem: tempSelected picks the background colour and
 * a trailing check icon. A disabled overlay is shown while syncing, but only when the
 * wait-while-applying config is enabled.
 */
package com.cymerio.android.ui.listing.filters.searchfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfSfItemFlterBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.utils.extensions.setVisible

class SearchFiltersFilterItemViewHolder(
    private val itemBinding: PlfSfItemFlterBinding,
    private val onSearchFilterItemClick: (item: SearchFilterItemWrapper) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Set by bind. Taps before the first bind are ignored because this is still null.
     */
    private var item: SearchFilterItemWrapper? = null

    init {
        itemBinding.root.setOnClickListener {
            handleItemClick(it)
        }
    }

    private fun handleItemClick(root: View) {
        item?.let {
            onSearchFilterItemClick.invoke(it)
        }
    }

    fun bind(item: SearchFilterItemWrapper) {
        this.item = item
        itemBinding.labelTextView.text = item.label

        // When subItem is null, the background, check icon and overlay keep whatever state an
        // earlier bind left on this recycled view.
        item.subItem?.let {
            itemBinding.root.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    if (it.tempSelected) R.color.plf_item_selected_bg else R.color.plf_item_default_bg
                )
            )
            // Passing 0 for a side clears that drawable, so an unselected row loses a check icon
            // shown by an earlier bind.
            itemBinding.labelTextView.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                if (it.tempSelected) R.drawable.ic_check else 0,
                0
            )

            itemBinding.disabledView.setVisible(item.isSyncing && PlfConfigHelper.isWaitWhileApplyingEnabled())
        }
    }

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onSearchFilterItemWrapper: (item: SearchFilterItemWrapper) -> Unit
        ): SearchFiltersFilterItemViewHolder {
            val binding = PlfSfItemFlterBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return SearchFiltersFilterItemViewHolder(binding, onSearchFilterItemWrapper)
        }
    }
}
