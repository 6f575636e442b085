/*
 * Home list entry for a products widget, holding its product data plus item list type and detail
 * strings.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.products.ProductsWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

/**
 * itemListType and itemListDetail have no defaults, so every caller must supply them; elementType
 * defaults to 7.
 */
data class HomeProductsElement(
    var widgetData: ProductsWidgetData? = null,
    var itemListType: String,
    var itemListDetail: String,
    override val elementType: Int = 7,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
