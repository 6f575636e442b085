/*
 * Holds one flash sale widget's values: identifiers, a title with two subtitles, a timer, an info
 * URL, a top colour and image, a banner image, corner shape, call-to-action and an optional info
 * block.
 */
package com.cymerio.android.repositories.home.data.flashsale

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData
import com.cymerio.android.repositories.home.data.WidgetTimerData

/**
 * Only slotName and info have defaults, so callers must pass every other value, even when it is
 * null.
 */
data class FlashSaleWidgetData(
    val widgetId: Long,
    val widgetName: String,
    val slotName: String? = null,

    val title: WidgetLabelData?,
    val subtitle1: WidgetLabelData?,
    val subtitle2: WidgetLabelData?,
    val timer: WidgetTimerData?,
    val infoUrl: String?,

    val topBackgroundColor: Int?,

    val bannerImage: String?,
    val cornersData: WidgetItemCornersData?,
    val action: WidgetCtaItemData?,

    val topImage: String?,

    val info: DsaInfoData? = null,
)
