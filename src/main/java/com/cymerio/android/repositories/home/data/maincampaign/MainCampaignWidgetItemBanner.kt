/*
 * Holds one image banner of a main campaign widget, with two optional subtitles and an info block,
 * and derives its click state and promotion-tracking values from its own title, action and image.
 */
package com.cymerio.android.repositories.home.data.maincampaign

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

data class MainCampaignWidgetItemBanner(

    val subtitle1: WidgetLabelData?,
    val subtitle2: WidgetLabelData?,
    val image: String?,

    val info: DsaInfoData?,

    override val title: WidgetLabelData?,
    override val action: WidgetCtaItemData?,
    override val cornersData: WidgetItemCornersData?,
    override val elementType: Int = 1,
    override val trackingSlotPosition: Int,
    override val widgetName: String,
    override val slotName: String?,
): MainCampaignWidgetItem, FdAppAnalytics.PromoIndexed {

    /**
     * An item is clickable only when its action has a non-empty URL, so a null action, a null URL
     * or an empty string all give false.
     */
    override val isClickable: Boolean
        get() = !action?.url.isNullOrEmpty()

    /**
     * With no image set, the creative falls back to the literal "content".
     */
    override val promoCreative: String
        get() = image ?: "content"

    /**
     * Joins the title text and the action URL with " | ", using N/A for each missing part; for
     * example, no title and a URL of /sale gives "N/A | /sale".
     */
    override val promoId: String
        get() = "${title?.text ?: "N/A"} | ${action?.url ?: "N/A"}"

    override val promoName: String
        get() = widgetName

    override val promoTrackingIndex: Int
        get() = trackingSlotPosition
}
