/*
 * Holds an order's payment totals and payment link as Gson reads them from snake_case keys; the
 * amounts are Float, so sums of them can carry rounding error.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderPaymentResponseData(
    @SerializedName("total_amount") val totalAmount: Float?,
    @SerializedName("financed_amount") val financedAmount: Float?,
    @SerializedName("total_fees") val totalFees: Float?,
    @SerializedName("payment_link") val paymentLink: String?
)
