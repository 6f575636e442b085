/*
 * Lets a model expose an optional HomeWidgetItem, which HomeElement defaults to null.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.apicalls.models.HomeWidgetItem

interface BasicWidgetInfo {
    val widgetBasicInfo: HomeWidgetItem?
}
