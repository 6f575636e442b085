/*
 * Holds an order history search query together with its product results.
 */
package com.cymerio.android.repositories.customer.models.orders

data class OrderHistorySearchData(
        val products: List<OrderHistoryProductItem>? = null,
        val query: String? = null
)
