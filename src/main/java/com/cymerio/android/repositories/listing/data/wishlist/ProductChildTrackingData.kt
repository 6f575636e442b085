package com.cymerio.android.repositories.listing.data.wishlist

import android.os.Parcelable
import com.cymerio.android.firebase.analytics.FdAppAnalytics
import kotlinx.parcelize.Parcelize

/**
 * Tracking data for a child product: the indexed product, listing type, slot position, list type/detail and source screen name.
 */
@Parcelize
 data class ProductChildTrackingData(
    val product: FdAppAnalytics.ItemIndexedData?,
    val gtmProductsListingType: String,
    val trackingSlotPosition: Int,  // The slot position of the tracked product in the list.
    val currentListType: String,
    val currentListDetail: String,
    val currentSourceScreenName: String,
) : Parcelable
