/*
 * Shows one filter group row in the mix panel. It hands each adapter element to the horizontal
 * child layout and passes that layout's sub-item selections on to the lambda given at
 * construction.
 */
package com.cymerio.android.ui.listing.filters.panel.mix

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.PlfPanelMixItemBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.panel.PLFMixAdapterElement
import com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout.PLFilterHorizontalChildLayout

class PLFilterMixItemViewHolder(private val itemBinding: PlfPanelMixItemBinding, private val onPLFilterSubItem: (PLFilterSubItem) -> Unit):
    PLFilterMixViewHolder(itemBinding.root), PLFilterHorizontalChildLayout.SelectedFiltersLayoutListener {

    init {
        // The holder sets itself as listener once, at creation, so selections from every later
        // bind reach onPLFilterSubItem.
        itemBinding.childLayout.listener = this
    }

    fun onBind(item: PLFMixAdapterElement) {
        itemBinding.childLayout.onNewData(item)
    }

    override fun onPLFilterSubItemSelected(plFilterSubItem: PLFilterSubItem) {onPLFilterSubItem(plFilterSubItem)}

    companion object {
        fun newInstance(parent: ViewGroup, onPLFilterSubItem: (PLFilterSubItem) -> Unit): PLFilterMixItemViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself; the parent
            // only supplies layout params.
            val binding = PlfPanelMixItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return PLFilterMixItemViewHolder(binding, onPLFilterSubItem)
        }
    }
}
