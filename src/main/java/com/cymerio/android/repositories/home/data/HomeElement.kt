/*
 * Gives each home item a numeric elementType; widgetBasicInfo is null unless an implementation
 * overrides it.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.apicalls.models.HomeWidgetItem

interface HomeElement: BasicWidgetInfo {
    val elementType: Int

    override val widgetBasicInfo: HomeWidgetItem?
        get() = null
}
