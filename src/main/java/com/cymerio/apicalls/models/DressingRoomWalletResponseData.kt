/*
 * Describes a dressing room wallet read through Gson, where the JSON key "payment" fills
 * availablePayments. Every field is nullable, so callers must handle absent keys.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomWalletResponseData(
    @SerializedName("has_orders") val hasOrders: Boolean?,
    @SerializedName("has_consent") val hasConsent: Boolean?,
    @SerializedName("tracking_wallet_status") val trackingWalletStatus: String?,
    @SerializedName("credit") val credit: AvailableCreditWalletResponseData?,
    @SerializedName("payment") val availablePayments: AvailablePaymentsWalletResponseData?
)
