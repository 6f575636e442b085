/*
 * Wraps text slider data and basic widget info as a home element whose elementType defaults to 2.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.textslider.TextSliderWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

/**
 * textSliderWidgetData is a var, so it can be set after construction, and both payload fields
 * default to null.
 */
data class HomeTextSliderElement(var textSliderWidgetData: TextSliderWidgetData? = null,
                                 override val elementType: Int = 2,
                                 override val widgetBasicInfo: HomeWidgetItem? = null): HomeElement
