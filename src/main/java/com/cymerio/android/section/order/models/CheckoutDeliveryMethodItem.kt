package com.cymerio.android.section.order.models

import com.cymerio.apicalls.models.Address
import com.cymerio.apicalls.models.DeliveryMethod

/**
 * One delivery method row with the address it delivers to (or the electronic address). weekend,
 * the chosen interval and the selection are set after the row is built.
 */
class CheckoutDeliveryMethodItem(
    val deliveryMethod: DeliveryMethod,
    val address: Address?,
    var electronicAddress: ElectronicAddress?
) : CheckoutItem() {

    var weekend: Int = 0

    var deliveryIntervalId: String? = null

    var isSelected: Boolean = false

    var canChooseWeekendForCompatibleVendors: Boolean? = null
}
