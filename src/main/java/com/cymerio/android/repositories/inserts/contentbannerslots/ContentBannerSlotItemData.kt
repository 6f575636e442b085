/*
 * Holds one content banner slot's display fields and action, and reports them to analytics by
 * deriving the PromoIndexed promo fields from those same values.
 */
package com.cymerio.android.repositories.inserts.contentbannerslots

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.WidgetCtaItemData
import com.cymerio.android.repositories.home.data.WidgetItemCornersData

data class ContentBannerSlotItemData(
    val gtmListingType: String,
    val slotName: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val mediaUrl: String? = null,
    val cornersData: WidgetItemCornersData? = null,
    val action: WidgetCtaItemData?,
    val trackingSlotPosition: Int,
) : FdAppAnalytics.PromoIndexed {

    override val promoCreative get() = mediaUrl ?: "content"
    /**
     * The title and action URL are joined by " | ", with "N/A" for either one that is missing; for
     * example, title "Sale" with no action gives "Sale | N/A".
     */
    override val promoId get() = "${title ?: "N/A"} | ${action?.url ?: "N/A"}"
    override val promoName get() = gtmListingType
    override val promoTrackingIndex: Int get() = trackingSlotPosition

    /**
     * Clickable only when there is an action and its URL is neither null nor empty.
     */
    override val isClickable: Boolean get() = !action?.url.isNullOrEmpty()
}
