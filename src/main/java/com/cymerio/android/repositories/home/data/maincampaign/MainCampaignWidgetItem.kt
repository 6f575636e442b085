/*
 * Common contract for main campaign items: element type, tracking slot position, labels, action,
 * corners and names.
 */
package com.cymerio.android.repositories.home.data.maincampaign

import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

interface MainCampaignWidgetItem {
    val elementType : Int
    val trackingSlotPosition: Int
    val title: WidgetLabelData?
    val action: WidgetCtaItemData?
    val cornersData: WidgetItemCornersData?
    val widgetName: String
    /**
     * Nullable, unlike widgetName, which every implementer must supply.
     */
    val slotName: String?
}
