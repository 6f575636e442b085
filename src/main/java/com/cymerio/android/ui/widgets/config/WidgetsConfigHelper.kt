/*
 * Turns the remote widgets_config JSON, parsed into WidgetsConfig by RemoteConfigJsonHelper, into
 * one Boolean flag per screen and widget. Each private field walks config, screen and widget with
 * safe calls and compares enabled to true. A missing config, screen, widget or enabled value
 * therefore gives false. Public getters only return those stored values, and all but one are
 * read-only.
 */
package com.cymerio.android.ui.widgets.config

import com.cymerio.android.RemoteConfigJsonHelper

/**
 * The key and model class passed to the base class decide which remote JSON is parsed into config.
 */
object WidgetsConfigHelper : RemoteConfigJsonHelper<WidgetsConfig>("widgets_config", WidgetsConfig::class.java) {

    /**
     * Evaluated once, when the object is first initialised; later changes to config are not seen
     * by this or any other flag here.
     */
    private val cartCustomWidget1Enabled = config?.widgets?.cart?.customWidget1?.enabled == true
    val isCartCustomWidget1Enabled: Boolean get() = cartCustomWidget1Enabled

    private val cartCustomWidget2Enabled = config?.widgets?.cart?.customWidget2?.enabled == true
    val isCartCustomWidget2Enabled: Boolean get() = cartCustomWidget2Enabled

    private val emptyCartMostWanted = config?.widgets?.emptyCart?.mostWanted?.enabled == true
    val displayMostWantedInEmptyCart: Boolean get() = emptyCartMostWanted

    private val cartComplementaryFh = config?.widgets?.cart?.complementaryFh?.enabled == true
    val displayComplementaryFhInCart: Boolean get() = cartComplementaryFh

    private val cartCustomersAlsoBoughtGrs = config?.widgets?.cart?.customerAlsoBoughtGrs?.enabled == true
    val displayCustomersAlsoBoughtGrsInCart: Boolean get() = cartCustomersAlsoBoughtGrs

    private val cartRvp = config?.widgets?.cart?.rvp?.enabled == true
    val displayRvpInCart: Boolean get() = cartRvp

    private val emptyCartRvp = config?.widgets?.emptyCart?.rvp?.enabled == true
    val displayRvpInEmptyCart: Boolean get() = emptyCartRvp

    private val wishlistMostWanted = config?.widgets?.wishlist?.mostWanted?.enabled == true
    val displayMostWantedInWishlist: Boolean get() = wishlistMostWanted

    private val emptyWishlistMostWanted = config?.widgets?.emptyWishlist?.mostWanted?.enabled == true
    val displayMostWantedInEmptyWishlist: Boolean get() = emptyWishlistMostWanted

    private val emptySearchResultsMostWanted = config?.widgets?.emptyProductListing?.mostWanted?.enabled == true
    val displayMostWantedInEmptySearchResults: Boolean get() = emptySearchResultsMostWanted

    private val productListingMostWanted = config?.widgets?.productListing?.mostWanted?.enabled == true
    val displayMostWantedInGlobalProductListing: Boolean get() = productListingMostWanted

    private val productListingRvp = config?.widgets?.productListing?.rvp?.enabled == true
    val displayRvpProductListing: Boolean get() = productListingRvp

    private val pdpComplementaryFh = config?.widgets?.pdp?.complementaryFh?.enabled == true
    val displayComplementaryFhInPdp: Boolean get() = pdpComplementaryFh

    /**
     * A var, unlike the others: it starts from config, but callers can overwrite it through the
     * setter below.
     */
    private var pdpCustomersAlsoBoughtGrs = config?.widgets?.pdp?.customerAlsoBoughtGrs?.enabled == true
    var displayCustomersAlsoBoughtGrsInPdp: Boolean
        get() = pdpCustomersAlsoBoughtGrs
        set(value) {
            // Only this in-memory value changes; nothing here writes back to config, and the value
            // stays for as long as this object lives unless set again.
            pdpCustomersAlsoBoughtGrs = value
        }

    private val pdpUpSaleVrs = config?.widgets?.pdp?.upSaleVrs?.enabled == true
    val displayUpSaleVrsInPdp: Boolean get() = pdpUpSaleVrs

    private val pdpUpSaleFh = config?.widgets?.pdp?.upSaleFh?.enabled == true
    val displayUpSaleFhInPdp: Boolean get() = pdpUpSaleFh

    private val pdpCrossSaleFh = config?.widgets?.pdp?.crossSaleFh?.enabled == true
    val displayCrossSaleFhInPdp: Boolean get() = pdpCrossSaleFh

    private val pdpRvp = config?.widgets?.pdp?.rvp?.enabled == true
    val displayRvpInPdp: Boolean get() = pdpRvp
}
