/*
 * Declares shared preference code constants; the JvmName annotation sets the facade class name
 * Java callers use.
 */
@file:JvmName("NotificationsPreferencesDataKt")

package com.cymerio.android.repositories.customer.models.notificationspreferences

const val PREFERENCE_NOTIFICATION_LOCAL_CODE = "push_notification"
const val PREFERENCE_NOTIFICATION_ERROR_CODE = "error"
