/*
 * Gson model holding one ScreenWidgetsConfig per screen, each read from the JSON key named in its
 * annotation.
 */
package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

/**
 * Gson ignores Kotlin nullability, so an absent key leaves its field null at runtime.
 */
data class Widgets(
    @SerializedName(value = "cart")
    val cart: ScreenWidgetsConfig,

    @SerializedName(value = "empty_cart")
    val emptyCart: ScreenWidgetsConfig,

    @SerializedName(value = "wishlist")
    val wishlist: ScreenWidgetsConfig,

    @SerializedName(value = "empty_wishlist")
    val emptyWishlist: ScreenWidgetsConfig,

    @SerializedName(value = "product_listing")
    val productListing: ScreenWidgetsConfig,

    @SerializedName(value = "empty_product_listing")
    val emptyProductListing: ScreenWidgetsConfig,

    @SerializedName(value = "pdp")
    val pdp: ScreenWidgetsConfig
)
