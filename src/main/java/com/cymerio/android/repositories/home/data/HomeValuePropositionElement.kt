/*
 * Pairs value proposition widget data with basic widget info as a home element whose elementType
 * defaults to 9.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.valueproposition.ValuePropositionWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

/**
 * widgetData is a var, so it can be replaced after construction, and both payload fields default
 * to null.
 */
data class HomeValuePropositionElement(var widgetData: ValuePropositionWidgetData? = null,
                                       override val elementType: Int = 9,
                                       override val widgetBasicInfo: HomeWidgetItem? = null): HomeElement
