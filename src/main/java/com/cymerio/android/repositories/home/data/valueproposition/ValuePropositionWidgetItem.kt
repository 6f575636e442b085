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

    override fun getPromoCreative(): String {
        return image ?: "N/A"
    }

    override fun getPromoId(): String {
        val title = titleData?.text ?: "N/A"
        val url = action?.url ?: "N/A"
        // A missing title or url becomes "N/A", so the id is never blank. For example, no title
        // with url "/sale" gives "N/A | /sale".
        return "$title | $url"
    }
    override fun getPromoName(): String {
        return widgetName
    }

    override fun getPromoTrackingIndex(): Int {
        return trackingSlotPosition
    }

    /**
     * An empty url counts as not clickable, the same as a null action or url.
     */
    override fun isClickable(): Boolean {
        return !action?.url.isNullOrEmpty()
    }
}
