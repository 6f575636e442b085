/*
 * Converts a raw field-type string into an extra-field kind.
 */
package com.cymerio.android.repositories.checkout.models.payments

enum class PaymentMethodExtraFieldType {
    UNKNOWN,
    INPUT,
    SELECT;

    companion object {
        /**
         * Matching is exact and case-sensitive, so null or any other string, such as "Input",
         * yields UNKNOWN.
         */
        fun getFromType(type: String?): PaymentMethodExtraFieldType {
            return when (type) {
                "input" -> INPUT
                "select" -> SELECT

                else -> UNKNOWN
            }
        }
    }
}
