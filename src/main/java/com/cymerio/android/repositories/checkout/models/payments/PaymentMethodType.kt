/*
 * Identifies a payment method kind from its API type string, using UNKNOWN for anything unmatched.
 */
package com.cymerio.android.repositories.checkout.models.payments

enum class PaymentMethodType(val apiType: String) {
    UNKNOWN("unknown"),

    COD("COD"),
    FREE_DELIVERY("FREE_DELIVERY"),
    PAY_U_NEW_CARD("PAY_U_NEW_CARD"),
    PAY_BY_CLICK("PAY_BY_CLICK"),
    BNPL("BNPL"),
    SLICE_IT("SLICE_IT"),
    /**
     * apiType here is "SLICE_IT_6", but getFromType maps only "SLICE_IT_6_V4" to this constant, so
     * the input "SLICE_IT_6" gives UNKNOWN.
     */
    SLICE_IT_6("SLICE_IT_6"),
    EMAG_PAY("EMAG_PAY");

    companion object {
        /**
         * Exact, case-sensitive match, so null, lowercase forms such as "cod", and unlisted
         * strings all give UNKNOWN.
         */
        fun getFromType(type: String?): PaymentMethodType {
            return when (type) {
                "COD" -> COD
                "FREE_DELIVERY" -> FREE_DELIVERY
                "PAY_U_NEW_CARD" -> PAY_U_NEW_CARD
                "PAY_BY_CLICK" -> PAY_BY_CLICK
                "BNPL" -> BNPL
                "SLICE_IT" -> SLICE_IT
                "SLICE_IT_6_V4" -> SLICE_IT_6
                "EMAG_PAY" -> EMAG_PAY

                else -> UNKNOWN
            }
        }
    }
}
