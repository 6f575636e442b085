/*
 * Holds one products widget: its identity, optional styling, call to action and info, and the list
 * of product items it shows.
 */
package com.cymerio.android.repositories.home.data.products

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

/**
 * Of the data fields, only gtmProductsListingType and title are var, so only they can be
 * reassigned after construction; items is nullable, so a missing list stays distinct from an empty
 * one.
 */
data class ProductsWidgetData(
    val widgetId: Long,
    val widgetName: String,
    var gtmProductsListingType: String,
    var title: WidgetLabelData? = null,
    val subtitle: WidgetLabelData? = null,
    val bannerImageUrl: String? = null,
    val topSectionColor: Int? = null,
    val cornersData: WidgetItemCornersData? = null,
    val ctaItemData: WidgetCtaItemData? = null,
    val items: List<ProductsWidgetItem>?,
    val info: DsaInfoData? = null
)
