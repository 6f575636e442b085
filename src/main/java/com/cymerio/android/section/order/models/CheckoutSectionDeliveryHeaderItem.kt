/*
 * Delivery section header row; its title may be null.
 */
package com.cymerio.android.section.order.models

class CheckoutSectionDeliveryHeaderItem(val title: String?) : CheckoutItem()
