/*
 * Wraps the preference item list, which defaults to empty rather than null.
 */
package com.cymerio.android.repositories.customer.models.notificationspreferences

data class NotificationsPreferencesData(
    val notificationsPreferencesList: List<NotificationsPreferenceItem> = listOf()
)
