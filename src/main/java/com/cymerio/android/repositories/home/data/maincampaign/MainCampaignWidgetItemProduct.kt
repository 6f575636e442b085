/*
 * Wraps a products widget item as one element of a main campaign widget, adding the title, action,
 * corners and tracking fields that MainCampaignWidgetItem declares.
 */
package com.cymerio.android.repositories.home.data.maincampaign

import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.products.ProductsWidgetItem

/**
 * Only the tracking position, widget name and nullable slot name must be passed with the wrapped
 * item; elementType defaults to 3.
 */
data class MainCampaignWidgetItemProduct(
    val productWidgetItem: ProductsWidgetItem,
    override val title: WidgetLabelData? = null,
    override val action: WidgetCtaItemData? = null,
    override val cornersData: WidgetItemCornersData? = null,
    override val elementType: Int = 3,
    override val trackingSlotPosition: Int,
    override val widgetName: String,
    override val slotName: String?
) : MainCampaignWidgetItem
