/*
 * Describes one customer order's details as an immutable value: its identity, date and status,
 * per-vendor groups (OrderDetailsGroupData), addresses, payment and transport, invoices,
 * attachments, warranties, pickup code, retry-payment link and delivery notes.
 */
package com.cymerio.android.repositories.customer.models.orders.details

import com.cymerio.apicalls.models.AttachmentData
import com.cymerio.apicalls.models.InvoiceData
import com.cymerio.apicalls.models.OrderBillingAddress
import com.cymerio.apicalls.models.OrderShippingAddress
import com.cymerio.apicalls.models.SelfPickupCode
import com.cymerio.apicalls.models.SummaryInfoItem
import com.cymerio.apicalls.models.WarrantyData

/**
 * Ids default to 0L and flags to false. Strings, lists and nested objects default to null, so
 * readers must handle null rather than expect an empty list. Being a data class, it compares by
 * value and supports copy.
 */
data class OrderDetailsData(
    val orderId: Long = 0L,
    val orderNumberDisplay: Long = 0L,
    val orderDate: String? = null,
    val orderHour: String? = null,
    val orderStatus: String? = null,
    val orderGroups: List<OrderDetailsGroupData>? = null,
    val orderShippingAddresses: List<OrderShippingAddress>? = null,
    val orderBillingAddress: OrderBillingAddress? = null,
    val orderPaymentMethod: String? = null,
    val orderTransportName: String? = null,
    val summaryInfo: List<SummaryInfoItem>? = null,
    val orderUrl: String? = null,
    val isOrderCancellable: Boolean = false,
    val orderCancellableText: String? = null,
    val invoices: List<InvoiceData>? = null,
    val attachments: List<AttachmentData>? = null,
    val warranties: List<WarrantyData>? = null,
    val selfPickupCode: SelfPickupCode? = null,
    val hasRetryPayment: Boolean = false,
    val retryPaymentLink: String? = null,
    val deliveryNotes: List<DeliveryNote>? = null,
)
