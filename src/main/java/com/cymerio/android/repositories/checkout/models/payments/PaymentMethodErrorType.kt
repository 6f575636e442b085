/*
 * Maps a numeric payment error status onto the account action the customer must take.
 */
package com.cymerio.android.repositories.checkout.models.payments

enum class PaymentMethodErrorType {

    UNKNOWN,
    RESET_PASSWORD,
    CONFIRM_ACCOUNT,
    CONFIRM_ACCOUNT_AND_RESET_PASSWORD;

    companion object {
        /**
         * Null and any code other than 1, 2 or 3 fall back to UNKNOWN.
         */
        fun getFromErrorCode(errorStatus: Int?): PaymentMethodErrorType {
            return when (errorStatus) {
                1 -> RESET_PASSWORD
                2 -> CONFIRM_ACCOUNT
                3 -> CONFIRM_ACCOUNT_AND_RESET_PASSWORD
                else -> UNKNOWN
            }
        }
    }

}
