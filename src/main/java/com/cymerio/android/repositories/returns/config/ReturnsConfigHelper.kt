package com.cymerio.android.repositories.returns.config

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Reads the "returns_config" remote entry as ReturnsConfig. Each getter returns false when the
 * config itself is null or the flag is null or absent, so only an explicit true enables a feature.
 */
object ReturnsConfigHelper: RemoteConfigJsonHelper<ReturnsConfig>("returns_config", ReturnsConfig::class.java){

    fun shouldUseActiveFlag(): Boolean{
        return getConfig()?.shouldUseActiveFlag == true
    }

    fun shouldDisplayProductsGroupedByOrder(): Boolean{
        return getConfig()?.shouldDisplayProductsGroupedByOrder == true
    }

    fun excludeNoIbanField(): Boolean{
        return getConfig()?.excludeNoIbanField == true
    }

    fun isEnabledEmptyReasons(): Boolean{
        return getConfig()?.isEnabledEmptyReasons == true
    }

    fun isVisibleBrandProducts(): Boolean{
        return getConfig()?.isVisibleBrandProducts == true
    }

    fun showContactUsInfoForIbanField(): Boolean{
        return getConfig()?.showContactUsInfoForIbanField == true
    }

    fun isPrefillDefaultsEnabled(): Boolean{
        return getConfig()?.isPrefillDefaultsEnabled == true
    }

}
