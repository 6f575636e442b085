/*
 * Listing entry with no data, typed LISTING_ELEMENT_LOAD_MORE by default.
 */
package com.cymerio.android.repositories.listing.data.elements

data class ListingElementLoadMore (override val elementType : Int = LISTING_ELEMENT_LOAD_MORE ): ListingElement
