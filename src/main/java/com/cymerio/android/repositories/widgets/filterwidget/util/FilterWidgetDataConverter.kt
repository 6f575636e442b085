/*
 * Builds one FilterWidgetData from the first favourite filter widget in an API response and
 * ignores any later ones. The result is null only when widgets or its favourite filter list is
 * null or empty.
 */
package com.cymerio.android.repositories.widgets.filterwidget.util

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetData
import com.cymerio.android.repositories.widgets.filterwidget.data.FilterWidgetElementData
import com.cymerio.apicalls.models.WarWidgets

object FilterWidgetDataConverter {

    fun getFilterWidgets(widgets: WarWidgets?, tagId: Long, profileId: Long?): FilterWidgetData? {
        var data: FilterWidgetData? = null
        widgets?.favFilterWidget?.let { favFilterWidgets ->
            if(favFilterWidgets.isNotEmpty()) {
                val filterWidget = favFilterWidgets.first()
                // A null items list gives an empty list. Every item takes the widget-level filter
                // key, so a null or empty key drops all items, as does a missing code or name.
                val filters = filterWidget.widgetContent?.items?.mapNotNull {  items ->
                    val filterKey = filterWidget.widgetContent?.filterKey
                    val itemCode = items.filterItemCode
                    val itemName = items.name

                    if (filterKey.isNullOrEmpty() || itemCode.isNullOrEmpty() || itemName.isNullOrEmpty()) {
                        null
                    } else {
                        FilterWidgetElementData(filterKey, itemName, itemCode, false)
                    }
                } ?: emptyList()
                // The result is still built when widgetContent is null, with null title, key and
                // info fields and an empty filter list. The selection count always starts at 0.
                filterWidget.widgetContent.let {widget ->
                    data =  FilterWidgetData(
                        widget?.title?.text,
                        widget?.filterKey,
                        filters,
                        DsaInfoData(
                            widget?.info?.link,
                            widget?.info?.text
                        ),
                        tempSelectedCount = 0,
                        tagId,
                        profileId
                    )
                }
            }
        }
        return data
    }
}
