package com.cymerio.android.repositories.customer.models.vouchers

/**
 * Enumeration for voucher's discount type
 */
enum class DiscountType {

    // fixed amount discount
    FIXED,

    // percent discount
    PERCENT,

    // free shipping
    FREE_SHIP,

    /**
     * Mapped from "by_fixed" and kept separate from FIXED, which maps from "cart_fixed".
     */
    BY_FIXED
    ;

    companion object {
        /**
         * Returns a DiscountType constant according to the key from the API
         * @param key
         * the possible values constants in the API response that we map here: cart_fixed, free_ship, by_percent, by_fixed
         */
        fun getByKey(key: String?): DiscountType? {
            // Lookup is exact and case-sensitive. A null or unknown key gives null, so callers
            // must handle a missing discount type.
            return when (key) {
                "cart_fixed" -> FIXED
                "free_ship" -> FREE_SHIP
                "by_percent" -> PERCENT
                "by_fixed" -> BY_FIXED
                else -> null
            }
        }
    }
}
