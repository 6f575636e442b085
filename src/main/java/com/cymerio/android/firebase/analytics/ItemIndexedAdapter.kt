/*
 * Declares a lookup from a position to an indexed analytics item, possibly null.
 */
package com.cymerio.android.firebase.analytics

interface ItemIndexedAdapter {
    fun getAnalyticsItemIndexed(index: Int): FdAppAnalytics.ItemIndexed?
}
