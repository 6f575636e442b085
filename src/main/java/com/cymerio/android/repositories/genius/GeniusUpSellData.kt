/*
 * Immutable holder that pairs voucher ids with optional client and discount details.
 */
package com.cymerio.android.repositories.genius

data class GeniusUpSellData(
    val geniusVouchersList: List<Long>,
    val clientType: String?,
    val analyticsDiscountMessage: String?,
    val discountValue: Float?
)
