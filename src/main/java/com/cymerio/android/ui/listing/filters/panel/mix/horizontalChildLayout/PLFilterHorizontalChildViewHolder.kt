/*
 * Binds one sub-item cell: it shows the sub-item's name and colours the cell by its temporary
 * selection state. A click listener is set once in init. On a tap, the listener passes whichever
 * item was bound last to the callback.
 */
package com.cymerio.android.ui.listing.filters.panel.mix.horizontalChildLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.R
import com.cymerio.android.databinding.PlfHorizontalLayoutItemBinding
import com.cymerio.android.repositories.listing.data.filters.PLFilterSubItem

class PLFilterHorizontalChildViewHolder(
        itemBinding: PlfHorizontalLayoutItemBinding,
        private val onPLFilterSubItemSelected: (PLFilterSubItem) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {


    private val binding: PlfHorizontalLayoutItemBinding = itemBinding

    /**
     * Set in onBind; a click before the first onBind would throw because this lateinit is not yet
     * initialized.
     */
    private lateinit var item: PLFilterSubItem

    init {
        // The item is read at click time, so after recycling the tap reports the currently bound
        // sub-item.
        itemBinding.root.setOnClickListener { onPLFilterSubItemSelected.invoke(item) }
    }

    fun onBind(plfAdapterElement: PLFilterSubItem) {
        this.item = plfAdapterElement

        with(binding.nameTextView) {
            text = plfAdapterElement.itemName

            // Both branches set background and text colour, so a recycled cell never keeps the
            // previous item's selection colours.
            if (plfAdapterElement.tempSelected) {
                binding.textContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.primaryRed))
                setTextColor(ContextCompat.getColor(context, R.color.white))
            } else {
                binding.textContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.greyNero))
                setTextColor(ContextCompat.getColor(context, R.color.primaryBlack1))
            }
        }
    }
}
