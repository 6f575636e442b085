/*
 * Base for product card view holders: it forwards a wishlist tap to the optional listener's
 * product-children callback and makes each subclass expose the image view used as its
 * add-to-wishlist control.
 */
package com.cymerio.android.ui.home.section.widgets.products

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem

abstract class BaseProductItemViewHolder(root: ConstraintLayout, private val listener: ProductItemViewHolder.OnProductItemListener?) : RecyclerView.ViewHolder(root) {

    protected fun onAddToWishlistClicked(productWidgetItem: ProductsWidgetItem) {
        listener?.onOpenProductChildrenForWishlistClick(productWidgetItem, "", "", "")
    }

    abstract fun getAddToWishListImageView(): AppCompatImageView

}
