/*
 * Bundles products widget data with two list descriptors; both descriptors are vars, so
 * reassigning them changes equality and hash.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData

data class ProductListProductsWidgetElement(
    val productsWidgetData: ProductsWidgetData,
    var itemListType: String,
    var itemListDetail: String
)
