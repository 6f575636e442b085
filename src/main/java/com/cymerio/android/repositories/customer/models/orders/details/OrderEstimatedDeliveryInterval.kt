/*
 * Carries a delivery window as non-null start and end strings, with optional estimation text,
 * delay flag and delay text.
 */
package com.cymerio.android.repositories.customer.models.orders.details

data class OrderEstimatedDeliveryInterval(
    val deliveryEstimationText: String?,
    val start: String,
    val end: String,
    val isDeliveryDelayed: Boolean?,
    val deliveryDelayedText: String?
)
