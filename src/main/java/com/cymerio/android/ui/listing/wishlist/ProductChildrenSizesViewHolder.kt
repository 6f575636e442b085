/*
 * Shows one product child size as text and reports a debounced tap on the row to a
 * ProductChildrenSizesListener, passing the item last given to bind. newInstance inflates the row
 * without attaching it to the parent and hands over the listener. bind must run before any tap so
 * that item is set.
 */
package com.cymerio.android.ui.listing.wishlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ItemProductChildrenSizeBinding
import com.cymerio.android.repositories.listing.data.wishlist.ProductChildSizeItem
import com.cymerio.android.utils.extensions.setOnClickWithDebounce

/**
 * [RecyclerView.ViewHolder] for product children sizes RecyclerView.
 */
class ProductChildrenSizesViewHolder(
    viewBinding: ItemProductChildrenSizeBinding,
    private val listener: ProductChildrenSizesListener
) : RecyclerView.ViewHolder(viewBinding.root) {

    private val binding: ItemProductChildrenSizeBinding = viewBinding

    /**
     * Set by bind. A tap before the first bind would read an uninitialized lateinit property and
     * throw.
     */
    lateinit var item: ProductChildSizeItem

    init {
        // One debounced click handler per holder, set at creation. It reads item at tap time, so a
        // recycled row reports its current size.
        binding.root.setOnClickWithDebounce {
            onItemClick(this)
        }
    }

    /**
     * Fills this ViewHolder with [ProductChildSizeItem].
     */
    fun bind(item: ProductChildSizeItem) {
        this.item = item
        binding.sizeTv.text = item.size
    }

    companion object {

        /**
         * Returns new instance of this ViewHolder.
         */
        fun newInstance(
            parent: ViewGroup,
            listener: ProductChildrenSizesListener
        ) = ProductChildrenSizesViewHolder(
            ItemProductChildrenSizeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
            listener
        )

        /**
         * It sits in the companion object but can still read the holder's private listener,
         * because it belongs to the same class.
         */
        private fun onItemClick(holder: ProductChildrenSizesViewHolder) {
            holder.listener.onProductChildSelected(holder.item)
        }

    }

}
