/*
 * Holds one selectable child size of a product, parcelable so it can be passed in Bundles;
 * tracking data defaults to null.
 */
package com.cymerio.android.repositories.listing.data.wishlist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProductChildSizeItem(
    val size: String,
    val tagId: Long,
    val childProductId: Long,
    val childAvailabilityId: Int,
    val childIsConsignment: Boolean?,
    val trackingData: ProductChildTrackingData? = null
) : Parcelable
