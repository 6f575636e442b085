/*
 * A ListAdapter that shows return-order rows of two kinds, products and vendor-name headers, each
 * with its own view holder. getItemViewType maps an item's type to 1 or 2, and onCreateViewHolder
 * builds the matching holder. Only the product holders get the three optional click callbacks.
 * onBindViewHolder binds by holder class, and list diffs use the item callback passed to the
 * superclass.
 */
package com.cymerio.android.ui.returns.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.returns.models.ReturnProductsItem

class ReturnOrderProductsOverviewAdapter(
        private val onReturnOrderProductClick: ((ReturnProductsItem) -> Unit)?,
        private val onReturnOrderProductReasonClick: ((ReturnProductsItem, position: Int) -> Unit)?,
        private val onReturnOrderProductQuantityClick: ((ReturnProductsItem) -> Unit)?,
) : ListAdapter<ReturnProductsItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ReturnProductsItem>() {
    override fun areContentsTheSame(oldItem: ReturnProductsItem, newItem: ReturnProductsItem): Boolean =
            oldItem == newItem

    /**
     * When both items carry returnAddProduct, they count as the same item only if their
     * selected-reason counts match. Otherwise both need a returnProduct with equal productId. Two
     * vendor-name rows lacking both fields therefore always compare as different items.
     */
    override fun areItemsTheSame(oldItem: ReturnProductsItem, newItem: ReturnProductsItem): Boolean {
        val oldAddProduct = oldItem.returnAddProduct
        val newAddProduct = newItem.returnAddProduct
        return if (oldAddProduct != null && newAddProduct != null) {
            oldAddProduct.selectedRmaReasons.size == newAddProduct.selectedRmaReasons.size
        } else {
            val oldProduct = oldItem.returnProduct
            val newProduct = newItem.returnProduct
            oldProduct != null && newProduct != null && oldProduct.productId == newProduct.productId
        }
    }
}) {

    // view types: 1 = product, 2 = vendor name
    override fun getItemViewType(position: Int): Int = when (getItem(position).itemType) {
        ReturnProductsItem.ReturnOrderProductOverviewType.PRODUCT -> 1
        ReturnProductsItem.ReturnOrderProductOverviewType.VENDOR_NAME -> 2
    }

    // Only 1 and 2 come from getItemViewType, so the throwing branch covers any other value.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                1 -> ReturnOrderProductsOverviewViewHolder.newInstance(
                        parent,
                        onReturnOrderProductClick,
                        onReturnOrderProductReasonClick,
                        onReturnOrderProductQuantityClick
                )
                2 -> ReturnOrderVendorNameOverviewViewHolder.newInstance(
                        parent
                )
                else -> throw IllegalStateException("unsupported view type")
            }

    // Holders of any other class are left unbound.
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
            when (holder) {
                is ReturnOrderProductsOverviewViewHolder -> {
                    val item = getItem(position)
                    holder.bind(item)
                }
                is ReturnOrderVendorNameOverviewViewHolder -> {
                    val item = getItem(position)
                    holder.bind(item)
                }
                else -> {

                }
            }
}
