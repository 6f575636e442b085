/*
 * Keeps two separate theme settings. Day or night mode comes from the stored preference and is
 * pushed to AppCompatDelegate. A Theme index is held in memory and handed to registered listeners.
 * Call initSelectedTheme before relying on the theme that listeners receive; until then they get
 * DEFAULT.
 */
package com.cymerio.android

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.cymerio.android.content.preferences.PrefsUtils
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import com.cymerio.android.ui.gpsr.GpsrConfigHelper

object ThemeManager {

    const val APP_THEME_DARK_MODE = "dark"
    const val APP_THEME_LIGHT_MODE = "light"
    const val APP_THEME_SYSTEM_MODE = "default"

    /**
     * Last theme passed to applyTheme. New listeners receive this value right away.
     */
    private var currentTheme: Theme = Theme.DEFAULT
    /**
     * A set, so adding the same listener twice keeps one entry and it is notified once per change.
     */
    private val listeners = mutableSetOf<OnThemeChangedListener>()

    interface OnThemeChangedListener {

        fun onThemeChanged(theme: Theme)
    }

    enum class Theme(val themeIndex: Int) {
        DEFAULT(1),
        DRESSING_ROOM(2);

        companion object {
            @JvmStatic
            fun fromIndex(themeIndex: Int): Theme {
                // Only index 2 gives DRESSING_ROOM; any other stored value, such as 0 or 1, falls
                // back to DEFAULT.
                return if (themeIndex == DRESSING_ROOM.themeIndex) DRESSING_ROOM else DEFAULT
            }
        }
    }

    private fun isSystemDarkMode(): Boolean {
        // Masking uiMode keeps only the night bits, so UI_MODE_NIGHT_NO or UNDEFINED both count as
        // not dark.
        val currentNightMode: Int = FdApplication.appInstance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Light and dark are reported as they are. Any other stored value, including "default", is
     * reported as system_dark or system_light from the current configuration.
     */
    private fun reportSelectedThemeProperty() {
        val selectedAppThemeMode = PrefsUtils.getStringPreference("prefs_app_theme_selected", APP_THEME_LIGHT_MODE)
        if (selectedAppThemeMode == APP_THEME_LIGHT_MODE) {
            FdAppAnalytics.setSelectedThemeUserProperty("light")
        } else if (selectedAppThemeMode == APP_THEME_DARK_MODE) {
            FdAppAnalytics.setSelectedThemeUserProperty("dark")
        } else {
            if (isSystemDarkMode()) {
                FdAppAnalytics.setSelectedThemeUserProperty("system_dark")
            } else {
                FdAppAnalytics.setSelectedThemeUserProperty("system_light")
            }
        }
    }

    /**
     * Listeners are called synchronously on the caller's thread, in the set's iteration order.
     */
    private fun applyTheme(value: Theme) {
        currentTheme = value
        for (listener in listeners) {
            listener.onThemeChanged(value)
        }
    }

    fun addListener(listener: OnThemeChangedListener) {
        listeners.add(listener)
        // Calling back at once lets a new listener apply the current theme without waiting for the
        // next change.
        listener.onThemeChanged(theme = currentTheme)
    }

    fun initAppThemeMode() {
        // Without dynamic theme support the app always stays in light mode.
        if (GpsrConfigHelper.isDynamicThemeEnabled()) {
            reportSelectedThemeProperty()
            val selectedAppThemeMode = PrefsUtils.getStringPreference("prefs_app_theme_selected", APP_THEME_LIGHT_MODE)
            // A stored value outside the three known modes matches no branch and leaves the
            // default night mode unchanged.
            when (selectedAppThemeMode) {
                APP_THEME_LIGHT_MODE -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                }
                APP_THEME_DARK_MODE -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                APP_THEME_SYSTEM_MODE -> {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }

    fun initSelectedTheme() {
        applyTheme(Theme.fromIndex(PrefsUtils.getSelectedTheme()))
    }

    /**
     * Reads only the stored preference. An unknown value returns false, and "default" follows the
     * current system night mode.
     */
    fun isLightModeOn(): Boolean {
        val selectedAppThemeMode = PrefsUtils.getStringPreference("prefs_app_theme_selected", APP_THEME_LIGHT_MODE)
        var lightModeOn = false
        when (selectedAppThemeMode) {
            APP_THEME_LIGHT_MODE -> {
                lightModeOn = true
            }
            APP_THEME_DARK_MODE -> {
                lightModeOn = false
            }
            APP_THEME_SYSTEM_MODE -> {
                val currentNightMode: Int = FdApplication.appInstance.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
                lightModeOn = currentNightMode != Configuration.UI_MODE_NIGHT_YES
            }
        }
        return lightModeOn
    }

    fun removeListener(listener: OnThemeChangedListener) {
        // A listener that was never registered gets no callback. A removed one gets DEFAULT once,
        // so it can reset itself.
        if (listeners.remove(listener))
            listener.onThemeChanged(Theme.DEFAULT)
    }

}
