/*
 * Describes one vendor's share of an order, held in OrderDetailsData.orderGroups, with its product
 * groups, cancellation and rating state, and a summary item.
 */
package com.cymerio.android.repositories.customer.models.orders.details

import com.cymerio.apicalls.models.SummaryInfoItem
import com.cymerio.apicalls.models.VendorInfo
import com.cymerio.apicalls.models.VendorRatingFeedback

/**
 * Unlike OrderDetailsData, its flags are nullable Booleans that default to null, so an unset flag
 * stays distinct from false.
 */
data class OrderDetailsGroupData(
    val vendorInfo: VendorInfo? = null,
    val productGroupsPerVendor: List<OrderDetailsVendorProductGroups>? = null,
    val isCancellable: Boolean? = null,
    val orderCancellationText: String? = null,
    val isRatingEnabled: Boolean? = null,
    val isRatingAllowed: Boolean? = null,
    val ratings: VendorRatingFeedback? = null,
    val summaryInfoItem: SummaryInfoItem? = null
)
