/*
 * Home list entry for a gallery widget, pairing its gallery data with basic widget info, both
 * nullable and defaulting to null.
 */
package com.cymerio.android.repositories.home.data

import com.cymerio.android.repositories.home.data.gallery.GalleryWidgetData
import com.cymerio.apicalls.models.HomeWidgetItem

/**
 * widgetData is a var, so it can be filled after construction; elementType defaults to 13.
 */
data class HomeGalleryElement(
    var widgetData: GalleryWidgetData? = null,
    override val elementType: Int = 13,
    override val widgetBasicInfo: HomeWidgetItem? = null
) : HomeElement
