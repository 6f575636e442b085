/*
 * Binds one row of the main filter panel: the filter's name, optionally followed by its pending
 * selected count, and, when chips are enabled in configuration, the selected values. Selected
 * values go either to a SelectedFiltersLayout or to Chip views built here. Each chip is tagged
 * with the sub-item it removes, and an optional clear-all chip is tagged with the filter. Row
 * taps, chip taps and layout callbacks all reach PLFMainViewHolderListener. bind must run before
 * any tap, since it sets item.
 */
package com.cymerio.android.ui.listing.filters.mainpanel

import android.view.View
import android.widget.LinearLayout
import androidx.annotation.AttrRes
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.content.DataManager
import com.cymerio.android.databinding.PlfMainItemListBinding
import com.cymerio.android.repositories.listing.config.PlfConfigHelper
import com.cymerio.android.repositories.listing.data.filters.PLFilter
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem
import com.cymerio.android.ui.listing.filters.selectedFilters.SelectedFiltersLayout
import com.cymerio.android.utils.extensions.gone
import com.cymerio.android.utils.extensions.invisible
import com.cymerio.android.utils.extensions.visible
import com.google.android.material.chip.Chip

class PLFMainViewHolder(
    private val itemBinding: PlfMainItemListBinding,
    private val listener: PLFMainViewHolderListener
) : RecyclerView.ViewHolder(itemBinding.getRoot()), SelectedFiltersLayout.SelectedFiltersLayoutListener {
    /**
     * Set by bind; reading it before the first bind throws.
     */
    private lateinit var item: PLFMainElement
    /**
     * One listener serves both the body and the close icon of every chip; the chip's tag decides
     * which callback runs.
     */
    private val clickListener = View.OnClickListener { v: View -> this.handleChipClose(v) }

    init {
        itemBinding.getRoot().setOnClickListener { v: View -> this.handleItemClick(v) }
    }

    private fun handleItemClick(v: View) {
        listener.onPlFilterItemClick(item.filter)
    }

    /**
     * A sub-item tag deletes that single value, and a filter tag, used by the clear-all chip,
     * resets the whole filter. An untagged view does nothing.
     */
    private fun handleChipClose(v: View) {
        if (v.tag is PLFilterSubItem) {
            val plFilterSubItem = v.tag as PLFilterSubItem?
            listener.onPLFilterSubItemDelete(plFilterSubItem!!)
        }
        if (v.tag is PLFilter) {
            val plFilter = v.tag as PLFilter?
            listener.onPLFilterItemReset(plFilter!!)
        }
    }

    /**
     * By default this uses the regular chip style attribute; the clear-all chip passes its own.
     */
    private fun createChip(label: String, @AttrRes styleResId: Int = R.attr.plf_chip): Chip {
        val chip = Chip(
            itemView.context, null, styleResId
        )
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        chip.setLayoutParams(layoutParams)
        chip.setText(label)
        chip.setOnCloseIconClickListener(clickListener)
        chip.setOnClickListener(clickListener)
        return chip
    }

    private fun createClearChip(plFilter: PLFilter): Chip {
        val chipClear = createChip(
            DataManager.getInstance().getLocalization(R.string.plf_Label_cms_clear_all),
            R.attr.plf_clearChip
        )
        chipClear.setTag(plFilter)
        return chipClear
    }

    private fun createSubItemChip(plfSubItem: PLFilterSubItem): Chip {
        val chip = createChip(plfSubItem.itemName)
        chip.setTag(plfSubItem)
        return chip
    }

    fun bind(item: PLFMainElement) {
        this.item = item

        var plfnameString = item.name
        // e.g. name "Size" with tempSelectedCount 2 becomes "Size (2)"; a count of 0 leaves the
        // name unchanged.
        if (PlfConfigHelper.isMainPanelSelectedCountEnabled() && item.filter.tempSelectedCount >0){
            plfnameString = "$plfnameString (${item.filter.tempSelectedCount})"
        }

        itemBinding.plFilterNameTextView.text = plfnameString

        if (PlfConfigHelper.areMainPanelChipsEnabled()) {
            if (PlfConfigHelper.isDisplayNewSelectedFilterUi()) {
                itemBinding.selectedFiltersLayout.visible()
                itemBinding.selectedFiltersGroup.invisible()
                itemBinding.selectedFiltersLayout.clearAllEnabled =
                    PlfConfigHelper.isClearFilterChipEnabled(item.selectedFilters.size)
                itemBinding.selectedFiltersLayout.onNewData(item.selectedFilters)
                // Deletions made in the layout come back through onSelectedFilterDelete and
                // onSelectedFiltersDeleteAll below.
                itemBinding.selectedFiltersLayout.listener = this
            } else {
                itemBinding.selectedFiltersLayout.gone()
                itemBinding.selectedFiltersGroup.visible()
                // The holder is recycled, so old chips are removed first; otherwise chips from a
                // previously bound row would pile up.
                itemBinding.selectedFiltersGroup.removeAllViews()
                for (subItem in item.selectedFilters) {
                    itemBinding.selectedFiltersGroup.addView(createSubItemChip(subItem))
                }
                // The clear-all chip is added last, after the sub-item chips, and only when
                // configuration allows it for this number of selections.
                if (PlfConfigHelper.isClearFilterChipEnabled(item.selectedFilters.size)) {
                    itemBinding.selectedFiltersGroup.addView(createClearChip(item.filter))
                }
            }
        } else {
            itemBinding.selectedFiltersLayout.gone()
            itemBinding.selectedFiltersGroup.invisible()
        }
    }

    override fun onSelectedFilterDelete(plFilterSubItem: PLFilterSubItem) {
        listener.onPLFilterSubItemDelete(plFilterSubItem)
    }

    override fun onSelectedFiltersDeleteAll() {
        // Resets the filter of the row that is currently bound.
        listener.onPLFilterItemReset(item.filter)
    }
    /**
     * Implemented by the list's owner; it receives row taps, single-value deletes and whole-filter
     * resets.
     */
    interface PLFMainViewHolderListener {
        fun onPlFilterItemClick(plFilter: PLFilter)
        fun onPLFilterSubItemDelete(plFilterSubItem: PLFilterSubItem)
        fun onPLFilterItemReset(plFilter: PLFilter)
    }
}
