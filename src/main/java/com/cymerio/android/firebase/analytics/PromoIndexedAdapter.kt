/*
 * Looks up an indexed promotion by position; trackCompletelyVisible defaults to true.
 */
package com.cymerio.android.firebase.analytics

interface PromoIndexedAdapter {
    fun getAnalyticsPromoIndexed(index: Int): FdAppAnalytics.PromoIndexed?

    fun trackCompletelyVisible() = true
}
