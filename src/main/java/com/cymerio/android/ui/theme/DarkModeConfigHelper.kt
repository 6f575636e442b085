/*
 * Singleton reading the dark_mode_config remote JSON; getOppositeColorsMap yields null when the
 * config or its map is absent.
 */
package com.cymerio.android.ui.theme

import com.cymerio.android.RemoteConfigJsonHelper
import java.util.HashMap

object DarkModeConfigHelper : RemoteConfigJsonHelper<DarkModeConfig>(
    "dark_mode_config",
    DarkModeConfig::class.java
) {

    fun getOppositeColorsMap(): HashMap<String, String>? = config?.oppositeColorsMap

}
