/*
 * Associates order tracking states with drawable resource IDs for their icons, and the JvmName
 * annotation fixes the generated Java class name as OrderTrackingStatusKt.
 */
@file:JvmName("OrderTrackingStatusKt")

package com.cymerio.android.repositories.customer.models.orders.details

import com.cymerio.android.R

/**
 * UNKNOWN has no entry, so looking it up yields null; several states share drawables: all three
 * DELIVERED states use ic_tracking_courier_delivered, both non-courier TRANSIT states use
 * ic_tracking_dp_transit, and both WAITING states use ic_tracking_dp_waiting.
 */
val orderTrackingIconMapping = mapOf(
    OrderTrackingStatus.SAVED to R.drawable.ic_tracking_saved,
    OrderTrackingStatus.PAID to R.drawable.ic_tracking_paid,
    OrderTrackingStatus.COURIER_PICKED to R.drawable.ic_tracking_courier_picked,
    OrderTrackingStatus.COURIER_WAREHOUSE to R.drawable.ic_tracking_courier_warehouse,
    OrderTrackingStatus.COURIER_TRANSIT to R.drawable.ic_tracking_courier_transit,
    OrderTrackingStatus.COURIER_DELIVERED to R.drawable.ic_tracking_courier_delivered,
    OrderTrackingStatus.DELIVERY_POINT_TRANSIT to R.drawable.ic_tracking_dp_transit,
    OrderTrackingStatus.DELIVERY_POINT_DELIVERED to R.drawable.ic_tracking_courier_delivered,
    OrderTrackingStatus.DELIVERY_POINT_WAITING to R.drawable.ic_tracking_dp_waiting,
    OrderTrackingStatus.SHOWROOM_TRANSIT to R.drawable.ic_tracking_dp_transit,
    OrderTrackingStatus.SHOWROOM_DELIVERED to R.drawable.ic_tracking_courier_delivered,
    OrderTrackingStatus.SHOWROOM_WAITING to R.drawable.ic_tracking_dp_waiting,
    OrderTrackingStatus.CANCELED to R.drawable.ic_tracking_canceled,
    OrderTrackingStatus.READY_FOR_DELIVERY to R.drawable.ic_tracking_ready_for_delivery,
)
