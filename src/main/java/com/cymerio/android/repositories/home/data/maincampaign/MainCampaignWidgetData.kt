/*
 * Carries a main campaign widget's header labels, timer, info link, styling and items, plus an
 * auto-scroll flag.
 */
package com.cymerio.android.repositories.home.data.maincampaign

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.WidgetTimerData

data class MainCampaignWidgetData(
    val widgetId: Long,
    val widgetName: String,
    val gtmProductsListingType: String,
    val title: WidgetLabelData?,
    val subtitle: WidgetLabelData?,
    val timer: WidgetTimerData?,
    val infoUrl: String?,
    val backgroundColor: Int? = null,
    val items: List<MainCampaignWidgetItem>?,
    val info : DsaInfoData?,
    val isAutoScrollEnabled: Boolean
)
