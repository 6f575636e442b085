package com.cymerio.android.repositories.pdp.config

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Every flag reads false when the config is absent or the flag is null or missing.
 */
object PdpConfigHelper : RemoteConfigJsonHelper<PdpConfig>("pdp_config", PdpConfig::class.java) {
    fun usePdpPages() = getConfig()?.usePdpPages == true

    fun displayAlternativeSize() = getConfig()?.displayAlternativeSize == true

    fun displayProductDescription() = getConfig()?.displayProductDescription == true

    fun isMojitoPdpEnabled() = getConfig()?.mojitoPdpEnabled == true

    fun useParentIdFallbackForEdd() = getConfig()?.useParentIdFallbackForEdd == true

    fun slideNavBarUpOnBack() = getConfig()?.slideNavBarUpOnBack == true
}
