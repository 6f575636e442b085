/*
 * Holds a large section header row in the cart list. newInstance inflates its binding without
 * attaching it to the parent, and bind sets the header's single text.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.ShopItemSectionLargeHeaderBinding

class CartSectionLargeHeaderViewHolder(
    private val itemBinding: ShopItemSectionLargeHeaderBinding
) : CartItemViewHolder(itemBinding.root) {

    companion object {
        fun newInstance(parent: ViewGroup): CartSectionLargeHeaderViewHolder {
            val binding: ShopItemSectionLargeHeaderBinding =
                ShopItemSectionLargeHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CartSectionLargeHeaderViewHolder(binding)
        }
    }

    /**
     * A null title shows as empty text, so a recycled row does not keep the previous header.
     */
    fun bind(title: CharSequence?) {
        itemBinding.shopItemSectionLightHeaderTv.text = title
    }
}
