/*
 * Turns the PDP inserts API response into widget data by mapping each response item to a
 * PdpInsertWidgetItem with text, icon, colour, call-to-action and slot position.
 */
package com.cymerio.android.repositories.pdp.data

import com.cymerio.android.R
import com.cymerio.android.repositories.CommonDataConverter
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertWidgetItem
import com.cymerio.android.repositories.pdp.data.inserts.PdpInsertsWidgetData
import com.cymerio.android.utils.CommonUtils2
import com.cymerio.apicalls.models.PdpInsertsResponseData

/**
 * Icon names other than star, genius and percent give a null iconResId, while colour and CTA
 * conversion are handed to CommonUtils2 and CommonDataConverter.
 */
object PdpDataConverter {
    /**
     * Returns null when the response or its insert list is null, and an empty list yields widget
     * data with no items.
     */
    fun getPdpInserts(pdpInsertsResponseData: PdpInsertsResponseData?): PdpInsertsWidgetData? {
        if (pdpInsertsResponseData == null || pdpInsertsResponseData.pdpInserts == null)
            return null
        val items = mutableListOf<PdpInsertWidgetItem>()
        // The null check above covers the !!, and items keep response order, so
        // trackingSlotPosition is the zero-based index: the third insert gets 2.
        pdpInsertsResponseData.pdpInserts!!.forEachIndexed { index, responseItem ->
            items.add(
                PdpInsertWidgetItem(
                    id = responseItem.id,
                    tags = responseItem.tags,
                    title = responseItem.title,
                    subtitle = CommonDataConverter.getWidgetContentData(responseItem.details),
                    // drawable resource ids for the insert icon type
                    iconResId = when (responseItem.icon) {
                        "star" -> R.drawable.ic_insert_star
                        "genius" -> R.drawable.ic_insert_genius
                        "percent" -> R.drawable.ic_insert_percent
                        else -> null
                    },
                    backgroundColor = CommonUtils2.getBackgroundColor(responseItem.bgColor),
                    cta = CommonDataConverter.getConvertItemData(
                        responseItem.url,
                        responseItem.convertedUrl,
                        responseItem.urlText
                    ),
                    trackingSlotPosition = index,
                )
            )
        }
        return PdpInsertsWidgetData(items)
    }
}
