/*
 * Holds one content banner widget's values: identifiers, optional title and text, bottom colour,
 * banner image, corner shape, call-to-action and an optional info block.
 */
package com.cymerio.android.repositories.home.data.contentbanner

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

/**
 * wrapContentHeight and contentMaxLines are var, so they can change after creation, and they still
 * count in equals, hashCode and copy.
 */
data class ContentBannerWidgetData(
    val widgetId: Long,
    val widgetName: String,
    val slotName: String? = null,
    val titleData: WidgetLabelData? = null,
    val contentText: CharSequence? = null,
    val bottomBackgroundColor: Int?,
    val bannerImage: String?,
    val cornersData: WidgetItemCornersData?,
    val action: WidgetCtaItemData?,
    var wrapContentHeight: Boolean = false,
    var contentMaxLines: Int? = null,

    val info: DsaInfoData? = null,
)
