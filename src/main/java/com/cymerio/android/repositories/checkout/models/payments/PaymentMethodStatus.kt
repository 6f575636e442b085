/*
 * Converts a payment method's status string into an enum, and each constant keeps its own wire
 * string.
 */
package com.cymerio.android.repositories.checkout.models.payments

enum class PaymentMethodStatus(val status: String) {
    ENABLED("enabled"),
    DISABLED("disabled"),
    DISABLED_FOR_CUSTOMER("disabled_for_unconfirmed");

    companion object {
        /**
         * Only "enabled" and "disabled_for_unconfirmed" are matched; "disabled", null and any
         * unknown string all fall back to DISABLED.
         */
        fun getFromStatus(status: String?): PaymentMethodStatus {
            return when (status) {
                "enabled" -> ENABLED
                "disabled_for_unconfirmed" -> DISABLED_FOR_CUSTOMER
                else -> DISABLED
            }
        }
    }
}
