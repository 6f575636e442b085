/*
 * Holds one extra payment field: its kind and name, with an optional title, validation, options
 * and current value.
 */
package com.cymerio.android.repositories.checkout.models.payments

data class PaymentMethodExtraField(
    val type: PaymentMethodExtraFieldType,
    val name: String,
    val title: String? = null,
    val validation: String? = null,
    val options: List<String>? = null,
    val currentValue: String? = null
)
