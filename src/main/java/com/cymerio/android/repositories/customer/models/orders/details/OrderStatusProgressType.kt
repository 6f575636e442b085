/*
 * Enumerates the five states a progress step can take, as used by OrderStatusProgressData.
 */
package com.cymerio.android.repositories.customer.models.orders.details

enum class OrderStatusProgressType {
    COMPLETED,
    ACTIVE,
    UPCOMING,
    DISABLED,
    UNKNOWN
}
