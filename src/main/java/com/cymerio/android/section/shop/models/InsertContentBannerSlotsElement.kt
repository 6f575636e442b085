/*
 * The banner-slot kind of InsertElement. The widget data is a var, so it can be filled in or
 * replaced after construction, and the inherited fetch timestamp is left out of the data-class
 * equality and copy.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.android.repositories.inserts.contentbannerslots.ContentBannerSlotsWidgetData
import com.cymerio.apicalls.models.InsertWidgetItem

data class InsertContentBannerSlotsElement(
    override val widgetBasicInfo: InsertWidgetItem?,
    override var widgetData: ContentBannerSlotsWidgetData?,
): InsertElement<ContentBannerSlotsWidgetData>()
