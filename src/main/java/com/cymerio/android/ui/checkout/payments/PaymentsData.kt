package com.cymerio.android.ui.checkout.payments

/**
 * Model for holding payment methods data and information about the last update
 *
 * @param paymentItems the payment item list for the adapter
 * @param wasSelectedPaymentMethodChanged indicates that a new payment method was selected
 * @param wasSelectedPaymentMethodIdChanged indicates that a payment method has different parameters
 */
data class PaymentsData(
    val paymentItems: List<PaymentItemWrapper>,
    val wasSelectedPaymentMethodChanged: Boolean = false,
    val wasSelectedPaymentMethodIdChanged: Boolean = false
)
