/*
 * Summary row with info lines that may be null; showing original values starts off and is read
 * through isCartShowOriginalValueEnabled.
 */
package com.cymerio.android.section.order.models

import com.cymerio.apicalls.models.SummaryInfoItem

class CheckoutSummaryItem(val summaryInfo: List<SummaryInfoItem>?) : CheckoutItem() {

    @get:JvmName("isCartShowOriginalValueEnabled")
    var cartShowOriginalValueEnabled: Boolean = false
}
