/*
 * Holds one installment of an order as Gson parses it; each SerializedName maps a snake_case JSON
 * key, and a key missing from the JSON leaves its property null.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderInstallmentResponseData(
    @SerializedName("date") val date: String?,
    @SerializedName("amount") val amount: Float?,
    @SerializedName("amount_fees") val amountFees: Float?,
    @SerializedName("penalties_amount") val penaltiesAmount: Float?,
    @SerializedName("is_paid") val isPaid: Boolean?,
    @SerializedName("status") val status: String?
)
