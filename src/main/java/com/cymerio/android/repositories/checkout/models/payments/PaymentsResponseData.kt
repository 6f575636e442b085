/*
 * Bundles a nullable list of payment methods with two nullable method ids.
 */
package com.cymerio.android.repositories.checkout.models.payments

data class PaymentsResponseData(
    val paymentMethods: List<PaymentMethod>?,
    val lastPaymentMethodId: Long?,
    val defaultPaymentMethodId: Long?
)
