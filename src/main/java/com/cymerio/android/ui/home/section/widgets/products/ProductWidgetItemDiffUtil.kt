package com.cymerio.android.ui.home.section.widgets.products

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem

/**
 * Diff callback for the products widget list.
 */
class ProductWidgetItemDiffUtil(
    private val oldList: List<ProductsWidgetItem>,
    private val newList: List<ProductsWidgetItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    /**
     * Identity is the product id. Two entries without a product both give null ids, so they count
     * as the same item.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        (oldList[oldItemPosition].product?.productId == newList[newItemPosition].product?.productId)

    /**
     * The whole item is compared, so a change limited to other fields, such as
     * isVrsEnabled, also triggers a rebind.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        (oldList[oldItemPosition] == newList[newItemPosition])
}
