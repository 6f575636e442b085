/*
 * Bundles an order id with its contract, payment, installments and card details, all nullable.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrder(
    val orderId: Long?,
    val contract: DressingRoomOrderContract?,
    val payment: DressingRoomOrderPayment?,
    val installments: List<DressingRoomOrderInstallment>?,
    val cardDetails: DressingRoomOrderCardDetails?
)
