/*
 * Pairs an installment date string with its amount; either may be null.
 */
package com.cymerio.android.repositories.checkout.models.payments

data class PaymentMethodInstallment(
    val date: String?,
    val amount: Float?
)
