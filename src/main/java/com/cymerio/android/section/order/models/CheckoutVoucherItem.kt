package com.cymerio.android.section.order.models

import com.cymerio.apicalls.models.Voucher

class CheckoutVoucherItem(val voucher: Voucher) : CheckoutItem() {

    /**
     * Usage 1 or 3 shows as active, as the cart's voucher rows do.
     */
    fun isActive(): Boolean {
        return voucher.usage == 1 || voucher.usage == 3
    }
}
