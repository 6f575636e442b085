package com.cymerio.android.firebase.analytics.criteo

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ProductListImpressionsTracker

/**
 * Criteo's listing view takes the parent product ids seen: kept under the item's unique id, so
 * two variants of one product count twice. Items whose id is not a number are left out.
 */
object FdCriteoProductListImpressionsTracker : ProductListImpressionsTracker<Long, Long>() {
    override fun impressionOf(item: FdAppAnalytics.ItemIndexed, index: Int): Pair<Long, Long>? =
        item.id.toLongOrNull()?.let { item.uniqueId to it }
}
