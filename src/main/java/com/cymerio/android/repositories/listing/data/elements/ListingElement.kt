package com.cymerio.android.repositories.listing.data.elements

/**
 * Type constants must stay distinct, because elementType alone tells element kinds apart.
 */
const val LISTING_ELEMENT_LOAD_ERROR = 3

//Is like a marker elements to show once "load more" is being shown
const val LISTING_ELEMENT_LOAD_MORE = 2

const val LISTING_ELEMENT_PRODUCT = 1

//Marker element for a widget X
const val LISTING_ELEMENT_WIDGET_X = 4

interface ListingElement {
  val elementType: Int
}
