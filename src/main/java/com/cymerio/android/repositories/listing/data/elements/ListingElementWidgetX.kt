/*
 * Listing entry wrapping an InsertWidgetItem, typed LISTING_ELEMENT_WIDGET_X unless another type
 * is passed.
 */
package com.cymerio.android.repositories.listing.data.elements

import com.cymerio.apicalls.models.InsertWidgetItem

data class ListingElementWidgetX(override val elementType : Int = LISTING_ELEMENT_WIDGET_X,
                                 val widgetInfo: InsertWidgetItem
): ListingElement
