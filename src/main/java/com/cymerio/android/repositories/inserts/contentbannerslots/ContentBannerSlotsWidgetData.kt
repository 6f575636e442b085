/*
 * Holds a banner slots widget's header text, background color, action and list of slot items, and
 * reports the widget as a single promo through the same PromoIndexed fields each item uses.
 */
package com.cymerio.android.repositories.inserts.contentbannerslots

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.repositories.home.data.WidgetCtaItemData

data class ContentBannerSlotsWidgetData(
    val gtmListingType: String,
    val slotName: String,
    val title: String? = null,
    val subtitle: String? = null,
    val contentText: CharSequence? = null,
    val backgroundColor: Int? = null,
    val action: WidgetCtaItemData?,
    val items: List<ContentBannerSlotItemData>?,
    val trackingInsertPosition: Int,
) : FdAppAnalytics.PromoIndexed {

    /**
     * The creative is fixed at widget level, whereas each item falls back to this value only when
     * it has no media URL.
     */
    override val promoCreative get() = "content"
    override val promoId get() = "${title ?: "N/A"} | ${action?.url ?: "N/A"}"
    override val promoName get() = gtmListingType
    override val promoTrackingIndex: Int get() = trackingInsertPosition

    /**
     * Any non-null URL makes the widget clickable, including an empty one.
     */
    override val isClickable: Boolean get() = action?.url != null
}
