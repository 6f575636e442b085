/*
 * A data class of optional summary entries and a display flag; its generated equality covers only
 * these two fields.
 */
package com.cymerio.android.section.shop.models

import com.cymerio.apicalls.models.SummaryInfoItem

data class CartSummaryVhItem(
    val summaryInfo: List<SummaryInfoItem>?,
    val isCartShowOriginalValueEnabled: Boolean,
): CartVhItem(10)
