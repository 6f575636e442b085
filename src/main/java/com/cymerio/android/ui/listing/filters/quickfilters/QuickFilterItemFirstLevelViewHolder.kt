/*
 * Draws one first-level quick filter chip in a RecyclerView row. The chip shows the filter name
 * and a count badge, and its stroke, background and text colors switch between the accent color
 * and white depending on the wrapper's selection flag. bind stores the wrapper through setItem
 * before anything reads it, because both the label and the click listener take the item from the
 * base holder. A tap anywhere on the row sends the currently stored wrapper to the callback.
 * Before the first bind, a tap does nothing.
 */
package com.cymerio.android.ui.listing.filters.quickfilters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfQfItemBinding
import com.cymerio.android.utils.extensions.getColor
import com.cymerio.android.utils.extensions.setVisible

class QuickFilterItemFirstLevelViewHolder(
        private val itemBinding: PlfQfItemBinding,
        private val onQuickFilterItemClick: (QuickFilterItemWrapper) -> Unit
) : QuickFilterItemViewHolder(itemBinding.root, onQuickFilterItemClick) {

    companion object {
        /**
         * Inflates with attachToRoot false because RecyclerView attaches holder views itself.
         */
        fun newInstance(parent: ViewGroup, onQuickFilterItemClick: (QuickFilterItemWrapper) -> Unit): QuickFilterItemFirstLevelViewHolder {
            val itemBinding = PlfQfItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return QuickFilterItemFirstLevelViewHolder(itemBinding, onQuickFilterItemClick = onQuickFilterItemClick)
        }
    }

    private val contrastColor = itemView.getColor(R.color.fdColorWhite)
    private val accentColor = itemView.getColor(R.color.fdColorAccent)
    private val unselectedStrokeColor = itemView.getColor(R.color.fdColorStroke)
    /**
     * The selected stroke uses the accent color, so a selected card's border blends into its
     * filled accent background.
     */
    private val selectedStrokeColor = accentColor

    /**
     * The listener reads item when the tap happens rather than capturing it at bind time, so a
     * recycled holder reports the wrapper it currently shows.
     */
    private val clickListener = View.OnClickListener {
        item?.let { onQuickFilterItemClick(it) }
    }

    init {
        itemBinding.root.setOnClickListener(clickListener)
    }

    /**
     * Returns null when there is no filter or nothing is selected. Counts above 99 are capped, so
     * 7 gives "7", 150 gives "99+" and 0 gives null.
     */
    private fun getCountText(item: QuickFilterItemWrapper): String? {
        val itemCount = item.item?.tempSelectedCount ?: return null
        return if (itemCount != 0) {
            if (itemCount > 99)
                "99+"
            else
                itemCount.toString()
        } else
            null
    }

    override fun bind(item: QuickFilterItemWrapper) {
        setItem(item)

        // Both branches set all four colors, so a recycled holder never keeps a color from the
        // item it showed before.
        if (item.isSelected) {
            itemBinding.qfCardView.strokeColor = selectedStrokeColor
            itemBinding.qfContainer.setBackgroundColor(accentColor)
            itemBinding.nameTextView.setTextColor(contrastColor)
            itemBinding.countTextView.setTextColor(contrastColor)
        } else {
            itemBinding.qfCardView.strokeColor = unselectedStrokeColor
            itemBinding.qfContainer.setBackgroundColor(contrastColor)
            itemBinding.nameTextView.setTextColor(accentColor)
            itemBinding.countTextView.setTextColor(accentColor)
        }

        itemBinding.nameTextView.text = label

        val countText = getCountText(item)
        // The badge is hidden when there is no count text. The text is set only when it is
        // non-null, so a hidden badge may still hold an old value.
        itemBinding.countTextView.setVisible(countText != null)
        countText?.let { itemBinding.countTextView.setText(countText, *emptyArray<Any>()) }
    }
}
