/*
 * Bundles a mutable ArrayList of orders with a Long receivedDataTimestamp.
 */
package com.cymerio.android.repositories.dressingroom.data

data class DressingRoomOrdersList(
    val ordersList: ArrayList<DressingRoomOrder>,
    val receivedDataTimestamp: Long
)
