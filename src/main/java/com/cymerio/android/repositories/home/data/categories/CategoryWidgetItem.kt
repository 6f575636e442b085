/*
 * Holds one entry of a categories widget: optional labels, image URL, corner data, action and
 * info, plus a required integer slot position.
 */
package com.cymerio.android.repositories.home.data.categories

import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

/**
 * shouldBeFullWidth is the only var, so it can change after construction, and because it is part
 * of equals and hashCode, changing it changes the item's hash.
 */
data class CategoryWidgetItem(val widgetName: String,
                              val slotName: String? = null,
                              val title: WidgetLabelData? = null,
                              val subtitle: WidgetLabelData? = null,
                              val itemImageUrl: String? = null,
                              val cornersData: WidgetItemCornersData? = null,
                              val action: WidgetCtaItemData? = null,
                              val trackingSlotPosition: Int,
                              val info: DsaInfoData? = null,
                              var shouldBeFullWidth: Boolean = false)
