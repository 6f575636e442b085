/*
 * Shows a plain text message row in the product list, inflated from the parent's context and
 * filled with the item's message on each bind.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemListingSimpleMessagerBinding
import com.cymerio.android.section.shop.models.PlpSimpleMessageItem

class ProductListSimpleMessageViewHolder(itemBinding: ItemListingSimpleMessagerBinding): RecyclerView.ViewHolder(itemBinding.root) {
    private val binding = itemBinding

    companion object {
        fun newInstance(
            parent: ViewGroup
        ): ProductListSimpleMessageViewHolder {
            val binding = ItemListingSimpleMessagerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductListSimpleMessageViewHolder(binding)
        }
    }

    /**
     * Only the message text is set, so the row keeps nothing else from the item that was bound to
     * it before.
     */
    fun bind(item: PlpSimpleMessageItem){
        binding.listingSimpleMessageTextView.setText(item.message)
    }
}
