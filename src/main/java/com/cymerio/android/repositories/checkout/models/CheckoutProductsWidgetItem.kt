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

    // Two instances count as equal when all their properties match.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null or any other class gives false.
        if (javaClass != other?.javaClass) return false
        other as CheckoutProductsWidgetItem
        // Every property is compared, so items with different products or vendors do not match.
        return vendorId == other.vendorId &&
                vendorName == other.vendorName &&
                title == other.title &&
                title2 == other.title2 &&
                subtitle == other.subtitle &&
                subtitle2 == other.subtitle2 &&
                productItems == other.productItems &&
                orderStatusProgress == other.orderStatusProgress &&
                isSmallDisplayEnabled == other.isSmallDisplayEnabled &&
                title3 == other.title3 &&
                title4 == other.title4 &&
                firstFooter == other.firstFooter &&
                secondFooter == other.secondFooter &&
                isRatingEnabled == other.isRatingEnabled &&
                isRatingAllowed == other.isRatingAllowed &&
                vendorRatingFeedback == other.vendorRatingFeedback &&
                changedUiRating == other.changedUiRating
    }

    // Built from the same properties as equals, to stay consistent with it.
    override fun hashCode(): Int {
        return listOf<Any?>(
                vendorId, vendorName, title, title2, subtitle, subtitle2, productItems,
                orderStatusProgress, isSmallDisplayEnabled, title3, title4, firstFooter,
                secondFooter, isRatingEnabled, isRatingAllowed, vendorRatingFeedback, changedUiRating
        ).hashCode()
    }
}
