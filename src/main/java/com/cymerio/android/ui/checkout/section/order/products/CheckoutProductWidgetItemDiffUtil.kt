/*
 * Tells DiffUtil how two product lists differ. Rows are the same item when their productId
 * matches, and unchanged only when the items are equal under ==, so any changed field causes a
 * rebind.
 */
package com.cymerio.android.ui.checkout.section.order.products

import androidx.recyclerview.widget.DiffUtil
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem

class CheckoutProductWidgetItemDiffUtil(
    private val oldList: List<CheckoutOrderProductItem>,
    private val newList: List<CheckoutOrderProductItem>
) : DiffUtil.Callback() {
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].productId == newList[newItemPosition].productId

    override fun getNewListSize(): Int = newList.size

    override fun getOldListSize(): Int = oldList.size
}
