/*
 * Groups one text slider widget's id and name with its items.
 */
package com.cymerio.android.repositories.home.data.textslider

data class TextSliderWidgetData (
    val widgetId:Long,
    val widgetName:String,
    val itemsList:List<TextSliderWidgetItem>
)
