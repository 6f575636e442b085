package com.cymerio.android.repositories.checkout.models

import com.cymerio.android.repositories.customer.models.orders.details.OrderStatusProgressData
import com.cymerio.apicalls.models.VendorRatingFeedback

/**
 * The explicit equals and hashCode replace the generated ones, while copy, toString and componentN
 * still cover every property.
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
) {

    // Any two instances of this class count as equal, whatever their contents.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class gives false.
        if (javaClass != other?.javaClass) return false
        other as CheckoutProductsWidgetItem
        // No property is read, so items with different products or vendors still match, and a
        // HashSet keeps at most one of them.
        return true
    }

    // Constant, to stay consistent with equals.
    override fun hashCode(): Int {
        return 31
    }
}
