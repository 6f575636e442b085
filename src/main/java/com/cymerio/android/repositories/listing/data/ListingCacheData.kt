/*
 * Wraps a list of listing elements in one data class value.
 */
package com.cymerio.android.repositories.listing.data

import com.cymerio.android.repositories.listing.data.elements.ListingElement

data class ListingCacheData(
    val listing: List<ListingElement>
)
