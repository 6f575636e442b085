/*
 * Gson model of a placed order: id, payment and delivery methods, groups, addresses, summary lines
 * and voucher data. Every parameter has a default, so Kotlin emits a no-argument constructor and
 * Gson keeps these defaults for keys missing from the JSON.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class ThankYouOrderResponseData(
    @SerializedName("order_id")
    val id: Long = 0L,
    @SerializedName("order_payment_method")
    val paymentMethod: String? = null,
    @SerializedName("is_bnpl_order")
    val isBnplOrder: Boolean = false,
    @SerializedName("order_delivery_method")
    val deliveryMethod: String? = null,
    @SerializedName("order_transport_name")
    var orderTransportName: String? = null,
    @SerializedName("order_groups")
    val orderGroups: List<OrderGroup>? = null,
    @SerializedName("order_shipping_addresses")
    val shippingAddresses: List<OrderShippingAddress>? = null,
    @SerializedName("order_billing_address")
    val billingAddress: OrderBillingAddress? = null,
    @SerializedName("summary_info")
    val summaryInfo: List<SummaryInfoItem>? = null,
    @SerializedName("voucher_initiative")
    val voucherInitiativeResponseData: VoucherInitiativeResponseData? = null
)
