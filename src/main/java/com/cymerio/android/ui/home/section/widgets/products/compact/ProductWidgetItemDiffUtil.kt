/*
 * Tells DiffUtil how two product lists differ: sizes come straight from the stored lists, rows
 * match by product id, and contents match by whole-item equality.
 */
package com.cymerio.android.ui.home.section.widgets.products.compact

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem

class ProductWidgetItemDiffUtil(
    private val oldItems: List<ProductsWidgetItem>,
    private val newItems: List<ProductsWidgetItem>
) :
    DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldItems.size
    }

    override fun getNewListSize(): Int {
        return newItems.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Because of the safe calls, two items with a null product both give null, and null ==
        // null is true, so such rows count as the same item.
        return oldItems[oldItemPosition].product?.productId == newItems[newItemPosition].product?.productId
    }

    /**
     * Contents compare the whole item by equals, so any changed field, isVrsEnabled included, marks
     * the row as changed.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems[oldItemPosition] == newItems[newItemPosition]
    }
}
