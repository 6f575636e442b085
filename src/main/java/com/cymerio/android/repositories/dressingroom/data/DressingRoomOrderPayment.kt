/*
 * Holds an order's nullable payment totals and an optional payment link string.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrderPayment(
    val totalAmount: Float?,
    val financedAmount: Float?,
    val totalFees: Float?,
    val paymentLink: String?,
)
