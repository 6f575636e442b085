/*
 * Enumerates eight screen locations; no constant carries data or behavior beyond its name and
 * ordinal.
 */
package com.cymerio.android.pn

enum class PnPermissionSource {
    HOME_SCREEN_MESSAGE_BOX,
    MAINTENANCE_SCREEN_BANNER,
    SETTING_SCREEN_SWITCH,
    WISHLIST_SCREEN_DIALOG,
    THANK_YOU_SCREEN_BANNER,
    ONBOARDING_SCREEN,
    MAINTENANCE_SCREEN_WEBVIEW,
    HOME_SCREEN_DIALOG
}
