package com.cymerio.android.controls.sticky

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

/**
 * For adapters whose rows group under header positions. SVH is the holder type for the sticky
 * header view, separate from the adapter's own row holders.
 */
interface StickyAdapter < SVH : RecyclerView.ViewHolder> {
    /**
     * Get the position of the header of the given item.
     *
     * @param itemPosition of the item you want to find the header for.
     * @return position of the header.
     */
    fun getHeaderPositionForItem(itemPosition: Int): Int

    /**
     * Create a new [RecyclerView.ViewHolder] for a sticky header item created by
     * this adapter.
     *
     * @param parent the parent View to contain the ViewHolder's View.
     * @return A new [ViewHolder] that can be bound to header items.
     */
    fun onCreateHeaderViewHolder(parent: ViewGroup): SVH


    /**
     * Bind the View provided by the [ViewHolder] to display the data
     * for the given header position.
     *
     * @param holder The ViewHolder that should be updated to represent the contents of
     * the header at the given position.
     * @param headerPosition The position of the header item within the adapter's data set.
     */
    fun onBindHeaderViewHolder(holder: SVH, headerPosition: Int)
}
