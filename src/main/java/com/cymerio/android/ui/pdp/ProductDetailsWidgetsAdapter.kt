/*
 * Feeds product-details widget entries to a RecyclerView, with ListAdapter diffing each submitted
 * list off the main thread. Every row is created through
 * ProductDetailsWidgetViewHolder.newInstance with one shared listener.
 */
package com.cymerio.android.ui.pdp

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class ProductDetailsWidgetsAdapter(private val listener: ProductDetailsWidgetViewHolder.ProductDetailsWidgetListener) :
    ListAdapter<ProductDetailsWidgetsData, ProductDetailsWidgetViewHolder>(object :
        DiffUtil.ItemCallback<ProductDetailsWidgetsData>() {
        override fun areContentsTheSame(
            oldItem: ProductDetailsWidgetsData,
            newItem: ProductDetailsWidgetsData
        ): Boolean {
            return oldItem == newItem
        }

        /**
         * Rows match when their widget ids are equal, and full data equality then decides whether
         * to rebind, so a changed title with the same id updates in place.
         */
        override fun areItemsTheSame(
            oldItem: ProductDetailsWidgetsData,
            newItem: ProductDetailsWidgetsData
        ): Boolean {
            return oldItem.productWidgetData.widgetId == newItem.productWidgetData.widgetId
        }
    }) {

    override fun onBindViewHolder(holder: ProductDetailsWidgetViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ProductDetailsWidgetViewHolder {
        return ProductDetailsWidgetViewHolder.newInstance(parent, listener)
    }

}
