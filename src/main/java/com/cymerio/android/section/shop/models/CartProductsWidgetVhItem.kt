/*
 * Cart list item wrapping a products widget with its listing labels and position.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData

data class CartProductsWidgetVhItem(
    val productsData: ProductsWidgetData,
    val gtmListingType: String?,
    var itemListType: String,
    var itemListDetail: String,
    val title: String?,
    val position: Int
) : CartVhItem(6) {

    /**
     * Compares only the ordered product IDs; if both item lists are null, the widgets count as
     * equal.
     */
    fun areProductsWidgetsDataEqual(other: ProductsWidgetData?): Boolean {
        val listOne = this.productsData.items?.map { it.product?.productId }
        val listTwo = other?.items?.map { it.product?.productId }
        return listOne == listTwo
    }
}
