/*
 * Holds a delivery note's name and URL, both required and non-null.
 */
package com.cymerio.android.repositories.customer.models.orders.details

data class DeliveryNote(
    val name: String,
    val url: String,
)
