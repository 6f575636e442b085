/*
 * Enumerates custom AppsFlyer event kinds; each entry holds its event name string in eventType,
 * which differs from the entry's own name.
 */
package com.cymerio.android.firebase.analytics.appsflyer

enum class FdAppsFlyerCustomEvents(val eventType: String) {
    APP_INIT_EVENT(
        eventType = "af_app_init"
    ),
    CANCEL_PURCHASE_EVENT(
        eventType = "cancel_purchase"
    ),
    VIEW_CART_EVENT(
        eventType = "af_view_cart"
    ),
    VIEW_CATEGORY_EVENT(
        eventType = "af_view_category"
    )
}
