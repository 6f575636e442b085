/*
 * Gson model of the home message box settings; the nullable enabled, interval and delay values get
 * defaults in PushNotificationsConfigHelper.
 */
package com.cymerio.android.pn

import com.google.gson.annotations.SerializedName

data class HomePushNotificationConfig(
    @SerializedName(value = "enabled") val homeMessageBoxEnabled: Boolean?,
    @SerializedName(value = "interval") val homeMessageBoxIntervalDays: Long?,
    @SerializedName(value = "delay") val homeMessageBoxDelayDays: Long?
)
