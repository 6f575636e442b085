/*
 * Listing entry holding an error message, typed LISTING_ELEMENT_LOAD_ERROR by default.
 */
package com.cymerio.android.repositories.listing.data.elements

data class ListingElementLoadError (override val elementType : Int = LISTING_ELEMENT_LOAD_ERROR,
                                    val errorMessage: String
): ListingElement
