/*
 * Home element of type HOME_ELEMENT_BRANDS that carries CategoriesWidgetData, the same payload
 * type as HomeCategoriesElement; widgetData can be reassigned after construction.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.categories.CategoriesWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

data class HomeBrandsElement(
    var widgetData: CategoriesWidgetData? = null,
    override val elementType : Int = HOME_ELEMENT_BRANDS,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
