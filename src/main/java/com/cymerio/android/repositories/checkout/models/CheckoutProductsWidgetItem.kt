package com.cymerio.android.repositories.checkout.models

import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData
import com.cymerio.apicalls.models.VendorRatingFeedback

/**
 * The generated equals, hashCode, copy, toString and componentN cover every property.
 */
data class CheckoutProductsWidgetItem(
        val vendorId: Long? = null,
        val vendorName: String? = null,
        val title: CharSequence? = null,
        val title2: CharSequence? = null,
        val subtitle: CharSequence? = null,
        val subtitle2: CharSequence? = null,
        val productItems: List<CheckoutOrderProductItem>?,
        val orderStatusProgress: List<OrderStatusProgressData> = emptyList(),
        val isSmallDisplayEnabled:Boolean,
        val title3: CharSequence? = null,
        val title4: Pair<CharSequence,Boolean>? = null,
        val firstFooter: Pair<CharSequence, CharSequence>? = null,
        val secondFooter: Pair<CharSequence, CharSequence>? = null,
        val isRatingEnabled: Boolean? = null,
        val isRatingAllowed: Boolean? = null,
        val vendorRatingFeedback: VendorRatingFeedback? = null,
        var changedUiRating:Boolean? = null
)
