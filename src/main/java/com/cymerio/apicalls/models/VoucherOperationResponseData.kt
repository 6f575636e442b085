/*
 * Holds a voucher operation's status, resulting cart and cart_version_conflict value; all are
 * mutable and default to null or 0.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class VoucherOperationResponseData(
    @SerializedName("status")
    var status: String? = null,
    @SerializedName("cart")
    var cart: CartListResponseData? = null,
    @SerializedName("cart_version_conflict")
    var cartVersionConflict: Int = 0
)
