/*
 * Gson model of the listing config. Every field is nullable, so an absent key leaves null, and
 * ListingConfigHelper supplies false or 0 in its place.
 */
package com.cymerio.android.repositories.listing.config

import com.google.gson.annotations.SerializedName

data class ListingConfig(
    @SerializedName("display_message_on_dismiss")
    val displayMessageOnDismiss: Boolean?,
    @SerializedName("is_add_to_wishlist_enabled")
    val isAddToWishlistEnabled: Boolean?,
    @SerializedName("display_listing_progress")
    val displayListingProgress: Boolean?,
    @SerializedName("limit_to_display_listing_progress")
    val limitToDisplayListingProgress: Int?
)
