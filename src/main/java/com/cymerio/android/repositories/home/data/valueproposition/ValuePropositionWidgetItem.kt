/*
 * One display item of a value-proposition widget, exposing promo analytics fields derived from its
 * image, title, action URL and slot position.
 */
package com.cymerio.android.repositories.home.data.valueproposition

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetLabelData

data class ValuePropositionWidgetItem(
    val widgetName: String,
    val slotName: String? = null,
    val titleData: WidgetLabelData? = null,
    val subTitleData: WidgetLabelData? = null,
    val image: String? = null,
    val action: WidgetCtaItemData?,
    val trackingSlotPosition: Int
) : FdAppAnalytics.PromoIndexed {

    override val promoCreative: String get() {
        return image ?: "N/A"
    }

    override val promoId: String get() {
        // A missing title or URL each become "N/A", so a title "Deals" with no action gives "Deals
        // | N/A".
        val title = titleData?.text ?: "N/A"
        val url = action?.url ?: "N/A"
        return "$title | $url"
    }
    override val promoName: String get() {
        return widgetName
    }

    override val promoTrackingIndex: Int get() {
        return trackingSlotPosition
    }

    override val isClickable: Boolean get() {
        // True only when an action exists and its URL is non-empty, so a null action is never
        // clickable.
        return !action?.url.isNullOrEmpty()
    }
}
