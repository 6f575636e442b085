/*
 * Exposes each PdpConfig flag as a plain Boolean, read from the config that RemoteConfigJsonHelper
 * loads for the "pdp_config" key.
 */
package com.cymerio.android.repositories.pdp.config

import com.cymerio.android.RemoteConfigJsonHelper

object PdpConfigHelper : RemoteConfigJsonHelper<PdpConfig>("pdp_config", PdpConfig::class.java) {
    /**
     * Comparing with true makes a missing config or a null flag read as false.
     */
    fun usePdpPages() = config?.usePdpPages == true

    fun displayAlternativeSize() = config?.displayAlternativeSize == true

    fun displayProductDescription() = config?.displayProductDescription == true

    fun isMojitoPdpEnabled() = config?.mojitoPdpEnabled == true

    fun useParentIdFallbackForEdd() = config?.useParentIdFallbackForEdd == true

    fun slideNavBarUpOnBack() = config?.slideNavBarUpOnBack == true
}
