package com.cymerio.android.repositories.customer.models.vouchers

/**
 * Data class containing one discount voucher's data
 */
data class VoucherItem(

    var name: String? = null,

    var description: String? = null,

    var expireDate: String? = null,

    var discountType: DiscountType? = null,

    var amountLeft: Float = 0f,

    var discountText: String? = null)
