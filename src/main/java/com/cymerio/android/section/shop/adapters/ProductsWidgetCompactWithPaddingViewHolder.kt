/*
 * Same as the compact products-widget row, but inflated from the with-padding layout binding. The
 * listener and promotionLocation are stored at creation and combined with per-bind data in the
 * widget's setupData call.
 */
package com.cymerio.android.section.shop.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cymerio.android.databinding.ItemProductsWidgetCompactWithPaddingBinding
import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout

/**
 * Differs from ProductsWidgetCompactViewHolder only in its binding type. Any change to the
 * setupData argument order has to be made in both holders to keep them in step.
 */
class ProductsWidgetCompactWithPaddingViewHolder(
    itemBinding: ItemProductsWidgetCompactWithPaddingBinding,
    private val listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
    private val promotionLocation: String?
): RecyclerView.ViewHolder(itemBinding.root) {
    private val binding = itemBinding

    companion object {
        fun newInstance(
            parent: ViewGroup,
            listener: ProductsWidgetLayout.OnProductsWidgetLayoutListener,
            promotionLocation: String?
        ): ProductsWidgetCompactWithPaddingViewHolder {
            val binding = ItemProductsWidgetCompactWithPaddingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ProductsWidgetCompactWithPaddingViewHolder(binding, listener, promotionLocation)
        }
    }

    /**
     * Passes the same argument sequence as the compact holder: the per-bind data and labels, then
     * an empty string, the title and the stored promotionLocation. The holder keeps no per-bind
     * state of its own.
     */
    fun bind(productsWidgetData: ProductsWidgetData, gtmListingType: String?, listType: String, listDetail: String, sourceScreenName: String, title: String?){
        binding.productsWidget.setupData(
            productsWidgetData,
            listener,
            gtmListingType,
            listType,
            listDetail,
            sourceScreenName,
            "",
            title,
            promotionLocation,
        )
    }
}
