/*
 * Binds ProductChildSizeItem rows in a RecyclerView, using DiffUtil to apply list updates. Each
 * view holder is created with the same listener passed to the adapter.
 */
package com.cymerio.android.ui.listing.wishlist

import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem

class ProductChildrenSizesAdapter(private val listener: ProductChildrenSizesListener) : ListAdapter<ProductChildSizeItem, ProductChildrenSizesViewHolder>(object :
    DiffUtil.ItemCallback<ProductChildSizeItem>() {
    /**
     * Identity is keyed on childProductId, so an item whose other fields change is updated in
     * place rather than removed and re-inserted.
     */
    override fun areItemsTheSame(oldItem: ProductChildSizeItem, newItem: ProductChildSizeItem): Boolean {
        return oldItem.childProductId == newItem.childProductId
    }

    override fun areContentsTheSame(oldItem: ProductChildSizeItem, newItem: ProductChildSizeItem): Boolean {
        // Uses equals, so any field difference triggers a rebind of that row.
        return oldItem == newItem
    }
}) {
    override fun onBindViewHolder(holder: ProductChildrenSizesViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductChildrenSizesViewHolder {
        return ProductChildrenSizesViewHolder.newInstance(parent, listener)
    }

}
