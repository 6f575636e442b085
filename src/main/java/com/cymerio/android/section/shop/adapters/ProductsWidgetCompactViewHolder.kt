/*
 * Wraps a compact ProductsWidgetLayout as a list row. The listener and promotionLocation are fixed
 * when the holder is created, while the widget data and listing labels arrive with each bind. All
 * of them are handed to the widget's setupData together.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemProductsWidgetCompactBinding
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout

class ProductsWidgetCompactViewHolder(
    itemBinding: ItemProductsWidgetCompactBinding,
    private val listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
    private val promotionLocation: String?
): RecyclerView.ViewHolder(itemBinding.root) {
    private val binding = itemBinding

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
            promotionLocation: String?
        ): ProductsWidgetCompactViewHolder {
            val binding = ItemProductsWidgetCompactBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductsWidgetCompactViewHolder(binding, listener, promotionLocation)
        }
    }

    /**
     * Forwards the arguments in order, with an empty string as the seventh argument and the stored
     * promotionLocation last. Nothing is cached in the holder, so each bind passes the widget a
     * full set of data.
     */
    fun bind(productsWidgetData: ProductsWidgetData, gtmListingType: String?, listType: String, listDetail: String, sourceScreenName: String, title: String?){
        binding.productsWidget.setupData(productsWidgetData, listener, gtmListingType, listType, listDetail, sourceScreenName, "", title, promotionLocation)
    }
}
