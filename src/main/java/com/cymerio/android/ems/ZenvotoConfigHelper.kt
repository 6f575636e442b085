/*
 * Exposes the configured delay and whether delayed contact setting is switched on.
 */
package com.cymerio.android.ems

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Reads the "zenvoto_config" remote config entry.
 */
object ZenvotoConfigHelper : RemoteConfigJsonHelper<ZenvotoConfig>(
    "zenvoto_config",
    ZenvotoConfig::class.java
) {

    fun getSetContactDelayedSeconds(): Long? =
        getConfig()?.setContactDelaySeconds

    /**
     * A null config or a null delay counts as 0, so only a positive delay enables it; 0 or -5
     * disables it.
     */
    fun isSetContactDelayedEnabled(): Boolean =
        (getConfig()?.setContactDelaySeconds ?: 0L) > 0L
}
