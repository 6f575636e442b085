/*
 * Shows one order filter as a row with an icon, a localized label and a selected marker, and
 * reports taps to the listener. The adapter creates each holder through newInstance and calls bind
 * for each position. The click listener is set once in init, and it reads whichever filter was
 * bound most recently.
 */
package com.cymerio.android.section.account.dressingroomwallet.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.DressingRoomWalletOrderFilterItemBinding
import com.cymerio.android.repositories.dressingroom.data.DressingRoomOrderFilter
import com.cymerio.android.utils.FormattingUtils
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

class DressingRoomWalletOrdersFilterItemViewHolder(
    private val itemBinding: DressingRoomWalletOrderFilterItemBinding,
    private val listener: DressingRoomWalletOrdersFiltersBottomSheetDialog.OnFilterSelectedListener
) : RecyclerView.ViewHolder(itemBinding.root) {
    /**
     * Set once per holder rather than in bind, so a recycled holder keeps one listener that always
     * acts on the current filter.
     */
    init {
        itemBinding.root.setOnClickWithDebounce {
            handleItemClick()
        }
    }

    /**
     * Stays null until the first bind, so a tap that lands before binding does nothing.
     */
    private var filter: DressingRoomOrderFilter? = null

    fun bind(item: DressingRoomOrderFilter) {
        filter = item
        // A null icon falls back to resource id 0, which leaves the image view empty.
        itemBinding.filterIconIv.setImageResource((item.filterIcon ?: 0))
        itemBinding.filterNameTv.setTextKey(item.label)

        // selected is nullable, and null is treated the same as false, both for the font and for
        // the marker.
        if (item.selected == true) {
            itemBinding.filterNameTv.typeface = FormattingUtils.getFont(itemBinding.root.context, R.font.open_sans_bold)
        } else {
            itemBinding.filterNameTv.typeface = FormattingUtils.getFont(itemBinding.root.context, R.font.open_sans_regular)
        }

        itemBinding.filterSelectedIv.visibility = if(item.selected == true) View.VISIBLE else View.GONE
    }

    /**
     * A tap on the row that is already selected calls onFilterReSelected and passes no value. Any
     * other row passes its own FilterValue.
     */
    private fun handleItemClick() {
        if (filter != null) {
            if (filter!!.selected == true) {
                listener.onFilterReSelected()
            } else {
                listener.onFilterSelected(filter!!.value)
            }
        }
    }



    companion object {
        /**
         * static builder
         */
        fun newInstance(parent: ViewGroup, listener: DressingRoomWalletOrdersFiltersBottomSheetDialog.OnFilterSelectedListener): DressingRoomWalletOrdersFilterItemViewHolder {
            // attachToParent is false because the RecyclerView adds the item view to the list
            // itself.
            val binding = DressingRoomWalletOrderFilterItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return DressingRoomWalletOrdersFilterItemViewHolder(binding, listener)
        }
    }
}
