/*
 * Reads one Firebase Remote Config string parameter, parses it with Gson into the given class and
 * keeps the result in memory. getConfig and the config property return that cached value until
 * invalidate clears it.
 */
package com.cymerio.android

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.GsonBuilder

open class RemoteConfigJsonHelper<Config>(private val paramName: String, private val configClass: Class<Config>) {

    private var cachedConfig: Config? = null

    fun getConfig(): Config? {
        // Only a successful parse fills the cache, so a missing parameter or malformed JSON leaves
        // it null and the next call reads and parses again.
        if (cachedConfig == null) {
            val configJson = FirebaseRemoteConfig.getInstance().getString(paramName)
            if (configJson.isNotEmpty()) {
                try {
                    cachedConfig = GsonBuilder().create().fromJson(configJson, configClass)
                } catch (_: Exception) {
                    // swallow
                }
            }
        }
        return cachedConfig
    }

    /**
     * The same cached value as getConfig(), for the helpers that read it as a property.
     */
    val config: Config?
        @JvmName("config") get() = getConfig()

    /**
     * The next getConfig call then reads the parameter's current Remote Config value.
     */
    fun invalidate() {
        cachedConfig = null
    }

}
