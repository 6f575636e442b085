package com.cymerio.android.repositories.checkout.config

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Config may be null; flags then read as false, while interval and banner URL return null for
 * callers to handle.
 */
object CheckoutConfigHelper : RemoteConfigJsonHelper<CheckoutConfig>(
    "checkout_config", CheckoutConfig::class.java
) {

    val isProductsOverviewEnabled: Boolean
        get() = getConfig()?.isProductsOverviewEnabled ?: false

    val isProductsOverviewDeleteProductInCheckoutEnabled: Boolean
        get() = getConfig()?.isProductsOverviewDeleteProductInCheckoutEnabled ?: false

    val isProductsOverviewMoveToWishlistProductInCheckoutEnabled: Boolean
        get() = getConfig()?.isProductsOverviewMoveToWishlistProductInCheckoutEnabled ?: false


    val isEasyboxPromptDisplayEnabled: Boolean
        get() = getConfig()?.let { return it.isEasyboxPromptDisplayEnabled } ?: false

    val easyboxPromptDaysInterval: Long?
        get() = getConfig()?.let { return it.easyboxPromptDisplayDaysInterval }

    val easyboxPromptBannerUrl: String?
        get() = getConfig()?.easyboxPromptBannerUrl

    val isDeliveryMethodsPerVendorEnabled: Boolean
        get() = getConfig()?.isDeliveryMethodsPerVendorEnabled ?: false

    val isWeekendDeliveryEnabled: Boolean
        get() = getConfig()?.isWeekendDeliveryEnabled ?: false

    /**
     * The field is nullable, so a null config or an absent key both mean off.
     */
    val isDisplayUnknownPaymentMethodAsCodEnabled: Boolean
        get() = getConfig()?.isDisplayUnknownPaymentMethodAsCodEnabled == true
}
