/*
 * One product line shown in order history, tied to its order by id; only picture can be
 * reassigned.
 */
package com.cymerio.android.repositories.customer.models.orders

data class OrderHistoryProductItem(
        var picture: String? = null,
        val name: String? = null,
        val size: String? = null,
        val price: Float = 0f,
        val orderId: Long = 0,
        val orderNumberDisplay: Long = 0
)
