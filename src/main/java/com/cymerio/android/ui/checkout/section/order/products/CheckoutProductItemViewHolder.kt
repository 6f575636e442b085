/*
 * Base type for checkout product rows; each subclass fills its views from one
 * CheckoutOrderProductItem in bind.
 */
package com.cymerio.android.ui.checkout.section.order.products

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem

abstract class CheckoutProductItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: CheckoutOrderProductItem)
}
