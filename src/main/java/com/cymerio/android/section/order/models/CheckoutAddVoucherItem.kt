package com.cymerio.android.section.order.models

/**
 * The coupon entry row; voucherText holds what the user typed, trimmed.
 */
class CheckoutAddVoucherItem : CheckoutItem() {

    var voucherText: String? = null
}
