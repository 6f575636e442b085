/*
 * Answers whether bottom-navigation sliding is enabled, either overall or for the home, pdp and
 * plp screens. It does this by reading a JSON string from Firebase Remote Config and parsing it
 * with Gson. The parsed object is cached in this singleton until
 * invalidateBottomNavigationViewConfig clears it, so the next call after invalidation reads the
 * current remote value.
 */
package com.cymerio.android.controls.navview

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder

object FdBottomNavigationViewConfigHelper {

    private var cachedConfig: FdBottomNavigationViewConfig? = null

    private fun loadConfig(): FdBottomNavigationViewConfig? {
        return if (cachedConfig != null) {
            cachedConfig
        } else {
            val configJson = FirebaseRemoteConfig.getInstance().getString("bottom_navigation_view_config")
            // An empty string or a parse failure leaves the cache null, so every later call reads
            // and parses the remote value again.
            if (configJson.isNotEmpty()) {
                try {
                    cachedConfig = GsonBuilder().create().fromJson(
                        configJson,
                        FdBottomNavigationViewConfig::class.java
                    )
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            return cachedConfig
        }
    }

    private fun isScreenSlideEnabled(screen: String): Boolean {
        val config = loadConfig()
        return config?.slideEnabled?.contains(screen) == true
    }
    fun invalidateBottomNavigationViewConfig() {
        cachedConfig = null
    }
    fun isBottomNavigationViewSlideEnabled(): Boolean {
        val config = loadConfig()
        // False when there is no config or its list is empty.
        return (config?.slideEnabled?.size ?: 0) > 0
    }
    fun isBottomNavigationViewSlideEnabledInHome(): Boolean {
        return isScreenSlideEnabled("home")
    }

    fun isBottomNavigationViewSlideEnabledInPdp(): Boolean {
        return isScreenSlideEnabled("pdp")
    }

    fun isBottomNavigationViewSlideEnabledInPlp(): Boolean {
        return isScreenSlideEnabled("plp")
    }

}
