/*
 * Home list entry for the main campaign widget, holding its campaign data and basic widget info,
 * both null until set.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.maincampaign.MainCampaignWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

/**
 * widgetData is mutable so it can be filled in later; elementType defaults to 6.
 */
data class HomeMainCampaignElement(
    var widgetData: MainCampaignWidgetData? = null,
    override val elementType: Int = 6,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
