/*
 * Binds one product-details widget entry to a row whose embedded products widget receives the
 * entry's fields and the shared listener. newInstance inflates the row unattached, so the
 * RecyclerView can add it.
 */
package com.cymerio.android.ui.pdp

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.databinding.ProductDetailsWidgetItemBinding
import com.cymerio.android.ui.home.section.widgets.products.ProductsWidgetLayout

class ProductDetailsWidgetViewHolder(
    private val binding: ProductDetailsWidgetItemBinding,
    private val listener: ProductDetailsWidgetListener
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Adds no members and is the products widget listener under this screen's own type.
     */
    interface ProductDetailsWidgetListener : ProductsWidgetLayout.OnProductsWidgetLayoutListener

    /**
     * The seventh argument is an empty string, and item.position is not passed.
     */
    fun bind(item: ProductDetailsWidgetsData) {
        binding.productDetailsWidgetItem.setupData(
            item.productWidgetData,
            listener,
            item.gtmListingType,
            item.listType,
            item.listDetail,
            item.sourceScreenName,
            "",
            item.title,
            item.promotionLocation
        )
    }

    companion object {

        fun newInstance(
            parent: ViewGroup,
            listener: ProductDetailsWidgetListener
        ): ProductDetailsWidgetViewHolder {
            val binding = ProductDetailsWidgetItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return ProductDetailsWidgetViewHolder(binding, listener)
        }
    }

}
