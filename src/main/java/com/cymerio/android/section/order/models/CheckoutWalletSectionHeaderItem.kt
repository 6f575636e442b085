/*
 * Holds a checkout wallet section header's title and the payment type it heads, either BNPL or
 * SLICE_IT.
 */
package com.cymerio.android.section.order.models

data class CheckoutWalletSectionHeaderItem(val title: String,
                                           val paymentType: CheckoutWalletPaymentType) : CheckoutItem() {

    enum class CheckoutWalletPaymentType {
        BNPL,
        SLICE_IT
    }

}
