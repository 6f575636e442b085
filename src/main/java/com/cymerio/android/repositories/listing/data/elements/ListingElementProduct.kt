/*
 * Listing entry wrapping a ProductListingItem; product is a var, so it can be replaced in place.
 */
package com.cymerio.android.repositories.listing.data.elements

import com.cymerio.android.repositories.listing.data.ProductListingItem

data class ListingElementProduct(override val elementType : Int = LISTING_ELEMENT_PRODUCT,
                                 var product : ProductListingItem
): ListingElement
