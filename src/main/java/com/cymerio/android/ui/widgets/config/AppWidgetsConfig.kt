package com.cymerio.android.ui.widgets.config

import com.google.gson.annotations.SerializedName

/**
 * Top-level config root for all widget screens.
 */
data class AppWidgetsConfig(
	@SerializedName("cart") val cart: ScreenWidgetsConfig?,
	@SerializedName("empty_cart") val emptyCart: ScreenWidgetsConfig?,
	@SerializedName("wishlist") val wishlist: ScreenWidgetsConfig?,
	@SerializedName("empty_wishlist") val emptyWishlist: ScreenWidgetsConfig?,
	@SerializedName("product_listing") val productListing: ScreenWidgetsConfig?,
	@SerializedName("empty_product_listing") val emptyProductListing: ScreenWidgetsConfig?,
	@SerializedName("pdp") val pdp: ScreenWidgetsConfig?,
	@SerializedName("rvp_cache_config") val rvpCacheConfig: RvpCacheConfig?,
	@SerializedName("generated_product_widget") val generatedProduct: GeneratedProductWidgetConfig?
)
