/*
 * Maps payment method key strings to enum constants; getByKey returns null for null or
 * unrecognised keys.
 */
package com.cymerio.android.repositories.customer.models.orders

enum class OrderPaymentMethod(val type: String) {
    BNPL("bnpl2"),
    SLICE_IT("slice_it"),
    SLICE_IT_6("slice_it_6"),
   ;

    companion object {
        fun getByKey(key: String?): OrderPaymentMethod? {
            // Matching is exact and case-sensitive on type, so the constant name "BNPL" yields
            // null.
            return when (key) {
                BNPL.type -> BNPL
                SLICE_IT.type -> SLICE_IT
                SLICE_IT_6.type -> SLICE_IT_6
                else -> null
            }
        }
    }
}
