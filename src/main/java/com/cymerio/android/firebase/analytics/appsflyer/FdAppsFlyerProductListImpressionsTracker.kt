package com.cymerio.android.firebase.analytics.appsflyer

import android.os.Bundle
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.firebase.analytics.ProductListImpressionsTracker

/**
 * AppsFlyer's list view takes the id, price and type of each product seen, kept per item as a
 * Bundle (item_id, item_price, item_type) under the item's unique id.
 */
object FdAppsFlyerProductListImpressionsTracker : ProductListImpressionsTracker<Long, Bundle>() {
    override fun impressionOf(item: FdAppAnalytics.ItemIndexed, index: Int): Pair<Long, Bundle> {
        val bundle = Bundle()
        bundle.putString("item_id", item.id)
        bundle.putDouble("item_price", item.price)
        bundle.putString("item_type", item.type)
        return item.uniqueId to bundle
    }
}
