/*
 * Reads the "listing_config" JSON through RemoteConfigJsonHelper and maps its nullable fields to
 * plain values. A missing config or a null flag gives false, and a missing limit gives 0.
 */
package com.cymerio.android.repositories.listing.config

import com.cymerio.android.RemoteConfigJsonHelper

object ListingConfigHelper: RemoteConfigJsonHelper<ListingConfig>(
    "listing_config",
    ListingConfig::class.java
)
{
    /**
     * Comparing with == true makes both a null config and a null field read as false.
     */
    fun displayListingProgress() = config?.displayListingProgress == true

    fun displayMessageOnDismiss() = config?.displayMessageOnDismiss == true

    fun getLimitToDisplayListingProgress() = config?.limitToDisplayListingProgress ?: 0

    fun isAddToWishlistEnabled() = config?.isAddToWishlistEnabled == true
}
