package com.cymerio.android.ui.cart.config

import com.google.gson.annotations.SerializedName

/**
 * This class will be parsed from the cart_config JSON obtained from remote config.
 * */
data class CartConfig(
    @SerializedName("is_summary_sticky")
    val isSummarySticky: Boolean?,
    @SerializedName("use_light_add_to_cart")
    val useLightAddToCart: Boolean?,
)
