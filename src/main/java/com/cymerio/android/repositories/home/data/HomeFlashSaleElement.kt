/*
 * Home list entry for a flash sale widget, holding its widget data and basic widget info, both
 * null until assigned.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.flashsale.FlashSaleWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

/**
 * elementType defaults to 8, a value distinct from the other home element defaults here.
 */
data class HomeFlashSaleElement(
    var widgetData: FlashSaleWidgetData? = null,
    override val elementType: Int = 8,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
