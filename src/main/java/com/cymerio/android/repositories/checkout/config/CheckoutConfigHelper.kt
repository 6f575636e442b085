/*
 * Exposes checkout settings as getters over the config held by its RemoteConfigJsonHelper base
 * under the key "checkout_config". Each getter rereads config on every access; flags fall back to
 * false, and the easybox interval and banner URL fall back to null.
 */
package com.cymerio.android.repositories.checkout.config

import com.cymerio.android.RemoteConfigJsonHelper

object CheckoutConfigHelper : RemoteConfigJsonHelper<CheckoutConfig>(
    "checkout_config", CheckoutConfig::class.java
) {

    val isProductsOverviewEnabled: Boolean
        get() = config?.isProductsOverviewEnabled ?: false

    val isProductsOverviewDeleteProductInCheckoutEnabled: Boolean
        get() = config?.isProductsOverviewDeleteProductInCheckoutEnabled ?: false

    val isProductsOverviewMoveToWishlistProductInCheckoutEnabled: Boolean
        get() = config?.isProductsOverviewMoveToWishlistProductInCheckoutEnabled ?: false


    /**
     * The return inside let exits the getter with the field's value; a null config skips let and
     * yields false.
     */
    val isEasyboxPromptDisplayEnabled: Boolean
        get() = config?.let { return it.isEasyboxPromptDisplayEnabled } ?: false

    val easyboxPromptDaysInterval: Long?
        get() = config?.let { return it.easyboxPromptDisplayDaysInterval }

    val easyboxPromptBannerUrl: String?
        get() = config?.easyboxPromptBannerUrl

    val isDeliveryMethodsPerVendorEnabled: Boolean
        get() = config?.isDeliveryMethodsPerVendorEnabled ?: false

    val isWeekendDeliveryEnabled: Boolean
        get() = config?.isWeekendDeliveryEnabled ?: false

    /**
     * Comparing with true turns both a missing config and a null flag into false.
     */
    val isDisplayUnknownPaymentMethodAsCodEnabled: Boolean
        get() = config?.isDisplayUnknownPaymentMethodAsCodEnabled == true
}
