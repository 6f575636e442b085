/*
 * Holds one widget's product data plus the labels and placement values used when its row is bound.
 */
package com.cymerio.android.ui.pdp

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData

data class ProductDetailsWidgetsData(
    val productWidgetData: ProductsWidgetData,
    val gtmListingType: String,
    val listType: String,
    val listDetail: String,
    val sourceScreenName: String,
    val title: String,
    val position: Int,
    val promotionLocation: String
)
