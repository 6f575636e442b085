/*
 * Holds a product group's optional status string with optional target text and URL, each
 * defaulting to null.
 */
package com.cymerio.android.repositories.customer.models.orders.details

data class OrderDetailsGroupStatusInfoData(
    val status: String? = null,
    val targetText: String? = null,
    val targetUrl: String? = null
)
