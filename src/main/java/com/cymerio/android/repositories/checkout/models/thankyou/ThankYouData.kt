/*
 * Immutable record of a placed order's payment, delivery, item groups, addresses and summary
 * lines, with an optional voucher text block.
 */
package com.cymerio.android.repositories.checkout.models.thankyou

import com.cymerio.android.repositories.customer.models.orders.details.OrderDetailsGroupData
import com.cymerio.apicalls.models.OrderBillingAddress
import com.cymerio.apicalls.models.OrderShippingAddress
import com.cymerio.apicalls.models.SummaryInfoItem

/**
 * All properties have defaults, so ThankYouData() gives id 0, isBnplOrder false and every other
 * field null. Readers must treat a null list differently from an empty one.
 */
data class ThankYouData(
    val id: Long = 0,
    val paymentMethod: String? = null,
    val isBnplOrder: Boolean = false,
    val deliveryMethod: String? = null,
    val orderTransportName: String? = null,
    val orderGroups: List<OrderDetailsGroupData>? = null,
    val shippingAddresses: List<OrderShippingAddress>? = null,
    val billingAddress: OrderBillingAddress? = null,
    val summaryInfo: List<SummaryInfoItem>? = null,
    val voucherInitiativeData: VoucherInitiativeData? = null,
)
