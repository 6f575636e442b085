/*
 * Reads widget settings stored under the "app_widgets_config" remote config key, typed as
 * AppWidgetsConfig, and answers per-screen questions for cart, wishlist, product listing, pdp and
 * generated product widgets. Each accessor calls getConfig() again and walks a nullable chain to
 * one section and widget. Flags compare with == true, so a missing config, section or widget reads
 * as false. Positions fall back to 0 through the elvis operator, while the rvpCacheConfig limits
 * pass null through to the caller.
 */
package com.cymerio.android.ui.widgets.config

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * Passing the key and target class to RemoteConfigJsonHelper lets getConfig() return a typed
 * AppWidgetsConfig or null; this object keeps no state of its own.
 */
object AppWidgetsConfigHelper : RemoteConfigJsonHelper<AppWidgetsConfig>("app_widgets_config", AppWidgetsConfig::class.java) {

    // Cart, wishlist and product listing
    fun displayComplementaryFhInCart(): Boolean = getConfig()?.cart?.complementaryFh?.enabled == true
    fun displayCustomersAlsoBoughtGrsInCart(): Boolean = getConfig()?.cart?.customerAlsoBoughtGrs?.enabled == true
    fun displayRvpInCart(): Boolean = getConfig()?.cart?.rvp?.enabled == true
    /**
     * A result of 0 means either the config gave 0 or nothing was found, and callers cannot tell
     * these apart.
     */
    fun getPositionCartCustomWidget1(): Int = getConfig()?.cart?.customWidget1?.position ?: 0
    fun getPositionCartCustomWidget2(): Int = getConfig()?.cart?.customWidget2?.position ?: 0
    fun getPositionComplementaryFhInCart(): Int = getConfig()?.cart?.complementaryFh?.position ?: 0
    fun getPositionCustomersAlsoBoughtGrsInCart(): Int = getConfig()?.cart?.customerAlsoBoughtGrs?.position ?: 0
    fun getPositionRvpInCart(): Int = getConfig()?.cart?.rvp?.position ?: 0
    fun isCartCustomWidget1Enabled(): Boolean = getConfig()?.cart?.customWidget1?.enabled == true
    fun isCartCustomWidget2Enabled(): Boolean = getConfig()?.cart?.customWidget2?.enabled == true
    /**
     * Empty screens read their own sections, so enabling mostWanted in wishlist leaves
     * emptyWishlist unchanged.
     */
    fun displayMostWantedInEmptyCart(): Boolean = getConfig()?.emptyCart?.mostWanted?.enabled == true
    fun displayRvpInEmptyCart(): Boolean = getConfig()?.emptyCart?.rvp?.enabled == true
    fun displayMostWantedInWishlist(): Boolean = getConfig()?.wishlist?.mostWanted?.enabled == true
    fun displayMostWantedInEmptyWishlist(): Boolean = getConfig()?.emptyWishlist?.mostWanted?.enabled == true
    fun displayMostWantedInEmptySearchResults(): Boolean = getConfig()?.emptyProductListing?.mostWanted?.enabled == true
    fun displayRvpProductListing(): Boolean = getConfig()?.productListing?.rvp?.enabled == true
    fun displayMostWantedInGlobalProductListing(): Boolean = getConfig()?.productListing?.mostWanted?.enabled == true

    // Pdp
    fun displayComplementaryFhInPdp(): Boolean = getConfig()?.pdp?.complementaryFh?.enabled == true
    fun displayCrossSaleFhInPdp(): Boolean = getConfig()?.pdp?.crossSaleFh?.enabled == true
    fun displayCustomersAlsoBoughtGrsInPdp(): Boolean = getConfig()?.pdp?.customerAlsoBoughtGrs?.enabled == true
    fun displayRvpInPdp(): Boolean = getConfig()?.pdp?.rvp?.enabled == true
    fun displayUpSaleFhInPdp(): Boolean = getConfig()?.pdp?.upSaleFh?.enabled == true
    fun displayUpSaleVrsInPdp(): Boolean = getConfig()?.pdp?.upSaleVrs?.enabled == true
    fun getPositionComplementaryFhInPdp(): Int = getConfig()?.pdp?.complementaryFh?.position ?: 0
    fun getPositionCrossSaleFhInPdp(): Int = getConfig()?.pdp?.crossSaleFh?.position ?: 0
    fun getPositionCustomersAlsoBoughtGrsInPdp(): Int = getConfig()?.pdp?.customerAlsoBoughtGrs?.position ?: 0
    fun getPositionRvpInPdp(): Int = getConfig()?.pdp?.rvp?.position ?: 0
    fun getPositionUpSaleFhInPdp(): Int = getConfig()?.pdp?.upSaleFh?.position ?: 0
    fun getPositionUpSaleVrsInPdp(): Int = getConfig()?.pdp?.upSaleVrs?.position ?: 0
    /**
     * Unlike the other getters, these have no default: they return null whenever the config or its
     * rvpCacheConfig section is absent, even though RvpCacheConfig declares the fields non-null.
     */
    fun getRvpWidgetCachingShowLimit(): Int? = getConfig()?.rvpCacheConfig?.showLimit
    fun getRvpWidgetCachingStoreLimit(): Int? = getConfig()?.rvpCacheConfig?.storeLimit
    fun getRvpWidgetCachingTimeLimit(): Int? = getConfig()?.rvpCacheConfig?.timeLimitInDays
    fun isPdpRvpWidgetCachingEnabled(): Boolean = getConfig()?.rvpCacheConfig?.isEnabled == true

    // Generated product
    fun isFavImageCornerEnabled(): Boolean = getConfig()?.generatedProduct?.isFavImageCorner == true
    fun showProductName(): Boolean = getConfig()?.generatedProduct?.showProductName == true
    fun showSoldBy(): Boolean = getConfig()?.generatedProduct?.showSoldBy == true
}
