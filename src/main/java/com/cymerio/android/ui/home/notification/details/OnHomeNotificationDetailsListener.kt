/*
 * Lets the host handle the URL of a tapped notification action.
 */
package com.cymerio.android.ui.home.notification.details

interface OnHomeNotificationDetailsListener {
    fun handleNotificationAction(url: String)
}
