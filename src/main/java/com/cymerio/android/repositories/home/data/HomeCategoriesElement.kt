/*
 * Home element of type HOME_ELEMENT_CATEGORIES; its CategoriesWidgetData payload type is shared
 * with HomeBrandsElement, and widgetData can be reassigned after construction.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.categories.CategoriesWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

data class HomeCategoriesElement(
    var widgetData: CategoriesWidgetData? = null,
    override val elementType : Int = HOME_ELEMENT_CATEGORIES,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
