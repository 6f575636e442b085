/*
 * Billing address row; isSameAsDelivery starts false, and address may be null.
 */
package com.cymerio.android.section.order.models

import com.cymerio.apicalls.models.Address

class CheckoutBillingAddressItem(val address: Address?) : CheckoutItem() {

    var isSameAsDelivery: Boolean = false
}
