/*
 * Callbacks that open an inbox message either by its id or by a deep-link string.
 */
package com.cymerio.android.ui.home.notification

interface OnHomeNotificationsListener {
    fun onShowInboxMessageDetails(inboxMessageId: String)
    fun onShowInboxMessageDeepLink(deepLink: String)
}
