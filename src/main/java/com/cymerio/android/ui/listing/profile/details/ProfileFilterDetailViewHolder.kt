/*
 * Binds one filter row of a profile's detail list and reports taps on the row as its bound filter.
 * The holder remembers the last filter passed to bind. A click therefore reports the row currently
 * shown, even after recycling. Before the first bind, a tap does nothing. The container background
 * depends on the theme and on the constructor flag isMainActionSetCurrent.
 */
package com.cymerio.android.ui.listing.profile.details

import android.annotation.SuppressLint
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.ThemeManager
import com.cymerio.android.databinding.ItemProfileFilterDetailKeysBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilter

class ProfileFilterDetailViewHolder(
    private val itemBinding: ItemProfileFilterDetailKeysBinding,
    private val onProfileFilterDetailItemClick: (PLFilter) -> Unit,
    private val isMainActionSetCurrent: Boolean
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Replaced on every bind. It is null only before the first bind, and that null makes clicks
     * no-ops.
     */
    private var selectedFilter: PLFilter? = null

    init {
        // The listener is attached once, not on each bind. It reads selectedFilter when the click
        // happens.
        itemBinding.root.setOnClickListener { handleItemClick(it) }
    }

    private fun handleItemClick(view: View) {
        selectedFilter?.let { onProfileFilterDetailItemClick(it) }
    }

    @SuppressLint("SetTextI18n")
    fun bind(plFilter: PLFilter) {
        this.selectedFilter = plFilter

        itemBinding.profileDetailFilterKeyTextView.text = plFilter.filterName
        // Shows the count as plain text, so a tempSelectedCount of 3 displays "3".
        itemBinding.installmentNumberFilterKeyTextView.text = "${plFilter.tempSelectedCount}"

        val colorForLightMode = ContextCompat.getColor(itemView.context, R.color.smoke_80)

        // Light mode always uses smoke_80. Dark mode uses it only when isMainActionSetCurrent is
        // false, and otherwise clears the background.
        if (ThemeManager.isLightModeOn()) {
            itemBinding.profileDetailFilterKeyContainer.setBackgroundColor(colorForLightMode)
        } else {
            if (!isMainActionSetCurrent) {
                itemBinding.profileDetailFilterKeyContainer.setBackgroundColor(colorForLightMode)
            } else {
                itemBinding.profileDetailFilterKeyContainer.background = null
            }
        }
    }

}
