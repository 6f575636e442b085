/*
 * Shows one filter widget element as a tappable horizontal label. newInstance inflates the row.
 * init registers one click listener that sends the element bound at click time to the supplied
 * callback. onBind stores that element, sets its name and picks selected or unselected colours
 * from its tempSelected flag.
 */
package com.cymerio.android.ui.listing.filters.favouritefilterwidget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.R
import com.cymerio.android.databinding.PlfHorizontalLayoutItemBinding
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData

class FavouriteFilterWidgetHorizontalChildViewHolder(
    private val itemBinding: PlfHorizontalLayoutItemBinding,
    private val onFilterWidgetElementSelected: (FilterWidgetElementData) -> Unit,
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Set only by onBind; a click before the first bind would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var item: FilterWidgetElementData

    companion object {
        fun newInstance(
            parent: ViewGroup,
            onFilterWidgetElementSelected: (FilterWidgetElementData) -> Unit,
        ): FavouriteFilterWidgetHorizontalChildViewHolder {
            // Not attached to the parent here because RecyclerView attaches item views itself.
            val itemBinding: PlfHorizontalLayoutItemBinding = PlfHorizontalLayoutItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FavouriteFilterWidgetHorizontalChildViewHolder(
                itemBinding,
                onFilterWidgetElementSelected
            )
        }

        /**
         * Reads holder.item when the click happens, not when the listener was set, so a recycled
         * holder reports the element it is showing now.
         */
        private fun onItemClick(holder: FavouriteFilterWidgetHorizontalChildViewHolder, view: View) {
            holder.onFilterWidgetElementSelected.invoke(holder.item)
        }

    }

    init {
        // Registered once per holder; rebinding swaps item, not the listener.
        itemBinding.root.setOnClickListener { onItemClick(this, it) }
    }

    fun onBind(favouriteBrandElement: FilterWidgetElementData) {
        item = favouriteBrandElement
        itemBinding.nameTextView.text = favouriteBrandElement.itemName
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // colours of the element it showed before.
        if (item.tempSelected) {
            itemBinding.textContainer.setBackgroundColor(
                ContextCompat.getColor(
                    itemBinding.textContainer.context,
                    R.color.colorSelectedLabel
                )
            )
            itemBinding.nameTextView.setTextColor(
                ContextCompat.getColor(
                    itemBinding.nameTextView.context,
                    R.color.colorSelectedItem
                )
            )
        } else {
            itemBinding.textContainer.setBackgroundColor(
                ContextCompat.getColor(
                    itemBinding.textContainer.context,
                    R.color.colorSelectedFavBrandLabel
                )
            )
            itemBinding.nameTextView.setTextColor(
                ContextCompat.getColor(
                    itemBinding.nameTextView.context,
                    R.color.colorDefaultItemText
                )
            )
        }
    }

}
