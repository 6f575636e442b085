/*
 * Root Gson model for push notification settings, nesting one optional section per JSON key home,
 * wishlist and thank_you; any section may be null.
 */
package com.cymerio.android.pn

import com.google.gson.annotations.SerializedName

data class PushNotificationsConfig(
    @SerializedName(value = "home") val homePushNotificationConfig: HomePushNotificationConfig?,
    @SerializedName(value = "wishlist") val wishlistPushNotificationConfig: WishlistPushNotificationConfig?,
    @SerializedName(value = "thank_you") val thankYouPushNotificationConfig: ThankYouPushNotificationConfig?
)
