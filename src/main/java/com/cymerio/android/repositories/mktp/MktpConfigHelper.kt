package com.cymerio.android.repositories.mktp

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Reads [MktpConfig] from Remote Config param
 */
private const val REMOTE_CONFIG_PARAM_KEY = "mktp_config"

object MktpConfigHelper: RemoteConfigJsonHelper<MktpConfig>(REMOTE_CONFIG_PARAM_KEY, MktpConfig::class.java) {

    /**
     * Comparing with true maps a null config or an absent key to false, so vendor elements stay
     * hidden unless explicitly enabled.
     */

    /**
     * Determine if elements related to vendor info on PDP are
     * visible
     */
    fun displayPdpVendorInfo(): Boolean {
        return getConfig()?.displayPdpVendorInfo == true
    }

    /**
     * Determine if elements related to vendor info on PLP are
     * visible
     */
    fun displayListingVendorInfo(): Boolean {
        return getConfig()?.displayListingVendorInfo == true
    }

    /**
     * Determine if elements related to vendor rating are
     * visible
     */
    fun displayVendorRating(): Boolean {
        return getConfig()?.displayVendorRating == true
    }
}
