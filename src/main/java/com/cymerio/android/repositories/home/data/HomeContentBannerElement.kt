/*
 * Home element of type HOME_ELEMENT_CONTENT_BANNER that holds ContentBannerWidgetData; the payload
 * and widgetBasicInfo both default to null, so an empty instance is valid.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.contentbanner.ContentBannerWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

data class HomeContentBannerElement(
    var widgetData: ContentBannerWidgetData? = null,
    override val elementType: Int = HOME_ELEMENT_CONTENT_BANNER,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
