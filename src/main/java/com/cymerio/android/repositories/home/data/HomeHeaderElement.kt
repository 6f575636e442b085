/*
 * Home list entry for the top bar, holding a notification badge count, an inbox-enabled flag and a
 * drawable logo id.
 */
package com.cymerio.android.repositories.home.data

import androidx.annotation.DrawableRes
import com.cymerio.android.R

/**
 * Does not override widgetBasicInfo; elementType defaults to 1.
 */
data class HomeHeaderElement(
    var notificationBadgeCount: Int,
    var isInboxMessagesEnabled: Boolean,
    @DrawableRes var appIconResId: Int = R.drawable.top_bar_app_logo,
    override val elementType: Int = 1
) : HomeElement
