/*
 * Exposes the returns flags as plain Booleans on top of the remote-config JSON helper, which is
 * given the key returns_config and the ReturnsConfig class. Every getter reads the nullable config
 * and turns missing data into false.
 */
package com.cymerio.android.repositories.returns.config

import com.cymerio.android.RemoteConfigJsonHelper

object ReturnsConfigHelper: RemoteConfigJsonHelper<ReturnsConfig>("returns_config", ReturnsConfig::class.java){

    fun shouldUseActiveFlag(): Boolean{
        // Comparing with true turns a null config, a null flag or false into false, so only a
        // stored true returns true.
        return config?.shouldUseActiveFlag == true
    }

    fun shouldDisplayProductsGroupedByOrder(): Boolean{
        return config?.shouldDisplayProductsGroupedByOrder == true
    }

    fun excludeNoIbanField(): Boolean{
        return config?.excludeNoIbanField == true
    }

    fun isEnabledEmptyReasons(): Boolean{
        return config?.isEnabledEmptyReasons == true
    }

    fun isVisibleBrandProducts(): Boolean{
        return config?.isVisibleBrandProducts == true
    }

    fun showContactUsInfoForIbanField(): Boolean{
        return config?.showContactUsInfoForIbanField == true
    }

    fun isPrefillDefaultsEnabled(): Boolean{
        return config?.isPrefillDefaultsEnabled == true
    }

}
