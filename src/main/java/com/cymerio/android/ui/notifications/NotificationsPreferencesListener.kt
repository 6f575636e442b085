/*
 * Callbacks for preference switch clicks and error retry, implemented by the fragment.
 */
package com.cymerio.android.ui.notifications

interface NotificationsPreferencesListener {

    fun onNotificationPreferenceClick(isChecked: Boolean, preferenceCode: String)
    fun onErrorRetry()

}
