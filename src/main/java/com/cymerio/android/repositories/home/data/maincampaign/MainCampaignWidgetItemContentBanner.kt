/*
 * Holds one content banner of a main campaign widget, pairing text content and a background color
 * string with an optional image, and computes the same click and promotion-tracking values from
 * its title, action and image.
 */
package com.cymerio.android.repositories.home.data.maincampaign

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.DsaInfoData
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData
import com.cymerio.android.repositories.home.data.WidgetLabelData

/**
 * elementType defaults to 2 here, while the image banner defaults to 1.
 */
data class MainCampaignWidgetItemContentBanner(

    val content: CharSequence?,
    val backgroundColor: String?,
    val image: String?,

    val info: DsaInfoData?,

    override val title: WidgetLabelData?,
    override val action: WidgetCtaItemData?,
    override val cornersData: WidgetItemCornersData?,
    override val elementType: Int = 2,
    override val trackingSlotPosition: Int,
    override val widgetName: String,
    override val slotName: String?,
): MainCampaignWidgetItem, FdAppAnalytics.PromoIndexed {

    override val isClickable: Boolean
        get() = !action?.url.isNullOrEmpty()

    override val promoCreative: String
        get() = image ?: "content"

    /**
     * For example, a title of "Sale" with no action yields "Sale | N/A".
     */
    override val promoId: String
        get() = "${title?.text ?: "N/A"} | ${action?.url ?: "N/A"}"

    override val promoName: String
        get() = widgetName

    /**
     * The tracking index is the slot position passed in, with no offset applied.
     */
    override val promoTrackingIndex: Int
        get() = trackingSlotPosition

}
