/*
 * Gives the top-level shape of an order response: Gson fills the order id and nests the contract,
 * payment, installment list and card details into their own response types.
 */
package com.cymerio.apicalls.models

import com.google.gson.annotations.SerializedName

data class DressingRoomOrderResponseData(
    @SerializedName("order_id") val orderId: Long?,
    @SerializedName("contract") val contract: DressingRoomOrderContractResponseData?,
    @SerializedName("payment") val payment: DressingRoomOrderPaymentResponseData?,
    @SerializedName("installments") val installments: List<DressingRoomOrderInstallmentResponseData>?,
    @SerializedName("card_details") val cardDetails: DressingRoomOrderCardDetailsResponseData?
)
