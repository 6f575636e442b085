/*
 * Holds one gallery widget's display data: optional title, subtitle, banner image, action and
 * corners, plus its media items.
 */
package com.cymerio.android.repositories.home.data.gallery

import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

data class GalleryWidgetData(
    val widgetId : Long,
    val widgetName: String,
    val title: WidgetLabelData? = null,
    val subtitle: WidgetLabelData? = null,
    val bannerImage: String?,
    val action: WidgetCtaItemData?,
    val cornersData: WidgetItemCornersData?,
    val items: List<GalleryWidgetMediaItem>?,
)
