/*
 * Maps the Remote Config parameter "theme_change_handler" to one of three choices. Each call reads
 * the parameter again, and a value matching neither handler name counts as none.
 */
package com.cymerio.android

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object ThemeHandler {
    fun useNone(): Boolean {
        // True for "none" and for any other value that is not one of the two handler names.
        return "none" == FirebaseRemoteConfig.getInstance().getString("theme_change_handler")
                || !useThemeManagerHandlerWithAnimation() && !useThemeManagerHandlerWithoutAnimation()
    }

    fun useThemeManagerHandlerWithAnimation(): Boolean {
        return "theme_manager_handler_animated" == FirebaseRemoteConfig.getInstance().getString(
            "theme_change_handler"
        )
    }

    fun useThemeManagerHandlerWithoutAnimation(): Boolean {
        return "theme_manager_handler_wo_animation" == FirebaseRemoteConfig.getInstance().getString(
            "theme_change_handler"
        )
    }
}
