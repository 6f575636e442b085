/*
 * Reads the cart_config remote JSON as a CartConfig and exposes its flags, each false when null or
 * absent.
 */
package com.cymerio.android.ui.cart.config

import com.cymerio.android.RemoteConfigJsonHelper

object CartConfigHelper :
    RemoteConfigJsonHelper<CartConfig>("cart_config", CartConfig::class.java) {
    val isSummarySticky: Boolean
        get() = config?.isSummarySticky ?: false

    fun useLightAddToCart(): Boolean = config?.useLightAddToCart ?: false
}
