/*
 * Gson model of the wishlist section, which uses the same enabled, interval and delay keys as the
 * home section.
 */
package com.cymerio.android.pn

import com.google.gson.annotations.SerializedName

data class WishlistPushNotificationConfig(
    @SerializedName(value = "enabled") val wishlistPopupEnabled: Boolean?,
    @SerializedName(value = "interval") val wishlistPopupIntervalDays: Long?,
    @SerializedName(value = "delay") val wishlistPopupDelayDays: Long?
)
