/*
 * Holds a nullable product together with the slot position used for tracking.
 */
package com.cymerio.android.repositories.listing.data

import com.cymerio.apicalls.models.Product

data class ProductListingItem(val product: Product?, val trackingSlotPosition: Int)
