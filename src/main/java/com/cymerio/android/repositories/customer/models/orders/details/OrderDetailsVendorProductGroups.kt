/*
 * Describes one group of ordered products together with its progress steps, its status info and
 * its estimated delivery interval.
 */
package com.cymerio.android.repositories.customer.models.orders.details

import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductItem

/**
 * Only estimatedDeliveryInterval has no default, so every construction must supply it;
 * orderStatusProgress falls back to an empty list, while products falls back to null.
 */
data class OrderDetailsVendorProductGroups(
    val availabilityGroupId: String? = null,
    val groupName: String? = null,
    val groupStatus: String? = null,
    val orderStatusProgress: List<OrderStatusProgressData> = listOf(),
    val groupStatusInfo: OrderDetailsGroupStatusInfoData? = null,
    val products: List<CheckoutOrderProductItem>? = null,
    val estimatedDeliveryInterval: OrderEstimatedDeliveryInterval
)
