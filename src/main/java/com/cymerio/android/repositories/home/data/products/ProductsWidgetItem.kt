/*
 * Describes one product slot in a products widget, with its tracking names, position and optional
 * label and action.
 */
package com.cymerio.android.repositories.home.data.products

import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.apicalls.models.Product

/**
 * Product may be null, and isVrsEnabled is a var that starts as true unless the caller passes
 * false.
 */
data class ProductsWidgetItem(
    val slotName: String?,
    val widgetName: String,
    var gtmProductsListingType: String,
    val title: WidgetLabelData? = null,
    val action: WidgetCtaItemData? = null,
    val product: Product?,
    val trackingSlotPosition: Int,
    var isVrsEnabled: Boolean = true
)
