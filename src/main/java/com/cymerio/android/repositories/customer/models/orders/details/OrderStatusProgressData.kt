/*
 * Pairs one tracking status with its label, its text and the progress state of a single progress
 * step.
 */
package com.cymerio.android.repositories.customer.models.orders.details

data class OrderStatusProgressData(
    val trackingStatus: OrderTrackingStatus,
    val label: String,
    val text: String,
    val status: OrderStatusProgressType
)
