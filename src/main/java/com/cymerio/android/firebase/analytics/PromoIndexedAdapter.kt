package com.cymerio.android.firebase.analytics

interface PromoIndexedAdapter {
    fun getAnalyticsPromoIndexed(index: Int): FdFirebaseAnalytics.PromoIndexed?

    fun trackCompletelyVisible() = true
}
