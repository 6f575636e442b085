/*
 * Holds one order-history row; every field has a default, so a row can be built with only some
 * values set.
 */
package com.cymerio.android.repositories.customer.models.orders

import com.cymerio.android.repositories.PaginatedItem

/**
 * isLoading and errorMessageKey override PaginatedItem members and are also passed to its
 * constructor; errorMessageKey is a var, so it can change after construction.
 */
data class OrdersHistoryItemData (
    val orderId : Long = 0L,
    val orderNumberDisplay : Long = 0L,
    val orderDate: String? = null,
    val orderValue: Float = 0.0f,
    val orderStatus: String? = null,
    val hasRetryPayment: Boolean = false,
    val retryPaymentLink: String? = null,
    val isBnplOrder: Boolean = false,
    val orderPaymentMethod: OrderPaymentMethod? = null,
    val orderProductsThumbs: List<String> = listOf(),
    override val isLoading: Boolean = false,
    override var errorMessageKey: String? = null,
) : PaginatedItem(isLoading, errorMessageKey)
