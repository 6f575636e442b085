/*
 * Gson model holding only the thank_you section's nullable enabled flag.
 */
package com.cymerio.android.pn

import com.google.gson.annotations.SerializedName

data class ThankYouPushNotificationConfig(
    @SerializedName(value = "enabled") val thankYouMessageBoxEnabled: Boolean?,
)
