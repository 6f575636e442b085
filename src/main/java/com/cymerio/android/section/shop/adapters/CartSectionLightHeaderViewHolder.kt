/*
 * Holds a light section header row in the cart list. newInstance builds it, and bind fills it with
 * a single title.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import com.cymerio.android.databinding.ShopItemSectionLightHeaderBinding

class CartSectionLightHeaderViewHolder(
    private val itemBinding: ShopItemSectionLightHeaderBinding
) : CartItemViewHolder(itemBinding.root) {

    companion object {
        fun newInstance(parent: ViewGroup): CartSectionLightHeaderViewHolder {
            val binding: ShopItemSectionLightHeaderBinding =
                ShopItemSectionLightHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CartSectionLightHeaderViewHolder(binding)
        }
    }

    /**
     * Passing null clears the text, so a recycled row does not keep an old title.
     */
    fun bind(title: CharSequence?) {
        itemBinding.shopItemSectionLightHeaderTv.text = title
    }
}
