/*
 * Reads the "push_notifications_config" entry as a PushNotificationsConfig and exposes each nested
 * setting with a fallback for when the config, section or field is null.
 */
package com.cymerio.android.pn

import com.cymerio.android.RemoteConfigJsonHelper

object PushNotificationsConfigHelper : RemoteConfigJsonHelper<PushNotificationsConfig>(
    "push_notifications_config",
    PushNotificationsConfig::class.java
) {

    /**
     * Flags fall back to false, so a missing section disables that feature.
     */
    fun isHomeBoxMessageEnabled() = this.getConfig()?.homePushNotificationConfig?.homeMessageBoxEnabled == true

    /**
     * A null anywhere in the chain returns the default: a home section without an interval yields
     * 30 days.
     */
    fun getHomeBoxMessageIntervalInDays() = this.getConfig()?.homePushNotificationConfig?.homeMessageBoxIntervalDays ?: 30L

    fun getHomeBoxMessageDelayInDays() = this.getConfig()?.homePushNotificationConfig?.homeMessageBoxDelayDays ?: 2L

    fun isWishlistPopupEnabled() = this.getConfig()?.wishlistPushNotificationConfig?.wishlistPopupEnabled == true

    fun getWishlistPopupIntervalInDays() = this.getConfig()?.wishlistPushNotificationConfig?.wishlistPopupIntervalDays ?: 30L

    /**
     * The wishlist delay defaults to 1 day, while the home delay defaults to 2.
     */
    fun getWishlistPopupDelayDays() = this.getConfig()?.wishlistPushNotificationConfig?.wishlistPopupDelayDays ?: 1L

    fun isThankYouMessageEnabled() = this.getConfig()?.thankYouPushNotificationConfig?.thankYouMessageBoxEnabled == true
}
