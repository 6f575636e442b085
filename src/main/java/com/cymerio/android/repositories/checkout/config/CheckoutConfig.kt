/*
 * Describes the checkout settings parsed from JSON, each property bound by its @SerializedName
 * key: product overview actions, the easybox prompt (toggle, interval in days, banner URL),
 * delivery options, and the unknown-payment-method display flag.
 */
package com.cymerio.android.repositories.checkout.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckoutConfig(
    @SerializedName("is_products_overview_enabled") val isProductsOverviewEnabled: Boolean,
    @SerializedName("is_products_overview_delete_product_in_checkout_enabled") val isProductsOverviewDeleteProductInCheckoutEnabled: Boolean,
    @SerializedName("is_products_overview_move_to_wishlist_product_in_checkout_enabled") val isProductsOverviewMoveToWishlistProductInCheckoutEnabled: Boolean,
    @SerializedName("is_easybox_prompt_display_enabled") val isEasyboxPromptDisplayEnabled: Boolean,
    @SerializedName("easybox_prompt_display_days_interval") val easyboxPromptDisplayDaysInterval: Long,
    @SerializedName("easybox_prompt_banner_url") val easyboxPromptBannerUrl: String,
    @SerializedName("is_delivery_methods_per_vendor_enabled") val isDeliveryMethodsPerVendorEnabled: Boolean,
    @SerializedName("is_weekend_delivery_enabled") val isWeekendDeliveryEnabled: Boolean,
    @SerializedName("is_display_unknown_payment_method_as_cod_enabled") val isDisplayUnknownPaymentMethodAsCodEnabled: Boolean?
)
