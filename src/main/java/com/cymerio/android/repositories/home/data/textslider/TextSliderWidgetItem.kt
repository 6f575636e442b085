/*
 * Describes one text slider slot and exposes it to promo analytics, deriving the tracking id from
 * its title and action url.
 */
package com.cymerio.android.repositories.home.data.textslider

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetLabelData

data class TextSliderWidgetItem (
    val widgetName:String,
    val slotName:String? = null,
    val titleData:WidgetLabelData? = null,
    val subTitleData:WidgetLabelData? = null,
    val action:WidgetCtaItemData?,
    val trackingSlotPosition:Int
) : FdAppAnalytics.PromoIndexed {
    override val promoTrackingIndex: Int get() {
        return trackingSlotPosition
    }

    override val promoId: String get() {
        // A missing title or url each becomes N/A, so a title reading Sale with no action gives
        // "Sale | N/A".
        return "${titleData?.text?.toString() ?: "N/A"} | ${action?.url ?: "N/A"}"
    }

    override val promoCreative: String get() {
        return ""
    }

    override val isClickable: Boolean get() {
        // False when the action is null or its url is null or empty.
        return !action?.url.isNullOrEmpty()
    }

    override val promoName: String get() {
        return widgetName
    }
}
