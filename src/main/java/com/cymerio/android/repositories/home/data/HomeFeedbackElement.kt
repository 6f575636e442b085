/*
 * Home element of type HOME_ELEMENT_FEEDBACK; unlike the brands, categories and content banner
 * elements, its widgetData is non-null and must be passed at construction.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.feedback.FeedbackWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

data class HomeFeedbackElement(
    var widgetData: FeedbackWidgetData,
    override val elementType : Int = HOME_ELEMENT_FEEDBACK,
    override val widgetBasicInfo: HomeWidgetItem? = null
): HomeElement
