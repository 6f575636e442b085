package com.cymerio.android.firebase.analytics.rtb

import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ProductListImpressionsTracker

/**
 * RTB sends the product ids seen in a list, in the order they were seen: the key is the parent
 * product id, the value its index in the list.
 */
object FdRtbProductListImpressionsTracker : ProductListImpressionsTracker<String, Int>() {
    override fun impressionOf(item: FdAppAnalytics.ItemIndexed, index: Int): Pair<String, Int> = item.id to index
}
