/*
 * Wraps the checkout products overview widget data with two flags that say whether delete and
 * move-to-wishlist actions are offered, as one CheckoutItem entry.
 */
package com.cymerio.android.section.order.models

import com.cymerio.android.repositories.checkout.models.CheckoutOrderProductsOverviewWidgetData

data class CheckoutOrderProductsOverviewAdapterItem(val checkoutOrderProductsOverviewWidgetData: CheckoutOrderProductsOverviewWidgetData,
                                                    val isDeleteAvailable: Boolean,
                                                    val isMoveToWishlistAvailable: Boolean) : CheckoutItem() {

}
