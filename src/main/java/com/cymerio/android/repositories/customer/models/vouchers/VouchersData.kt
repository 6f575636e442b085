package com.cymerio.android.repositories.customer.models.vouchers

/**
 * Data class containing vouchers list
 */
data class VouchersData(val vouchers: List<VoucherItem>? = null)
