/*
 * Wraps a list of products for the checkout overview widget; the list may be null.
 */
package com.cymerio.android.repositories.checkout.models

data class CheckoutOrderProductsOverviewWidgetData(
    val items: List<CheckoutProductsWidgetItem>?,
)
