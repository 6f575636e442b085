/*
 * Checkout row showing one cart product, fixed at construction.
 */
package com.cymerio.android.section.order.models

import com.cymerio.apicalls.models.CartProductItem

class CheckoutProductItem(val cartProductItem: CartProductItem) : CheckoutItem()
